package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Body for creating a personal deal. It has no setters here, so it is populated by Gson or
 * reflection.
 */
public class PersonalDealCreate implements Serializable {
    @SerializedName("subscriptionId")
    private String subscriptionId;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * The send window uses the d_2 time type. The shown code does not check that start comes
     * before end.
     */
    @SerializedName("sendStartTime")
    private Instant sendStartTime;
    @SerializedName("sendEndTime")
    private Instant sendEndTime;
    @SerializedName("callContact")
    private String callContact;
    @SerializedName("dealerNetwork")
    private DealerNetworkBase dealerNetwork;
    /**
     * Nested object holding user phones and vehicle device numbers. Either part may be null.
     */
    @SerializedName("recipients")
    private PersonalDealCreateRecipients recipients;

    /**
     * Personal deal call contact
     **/
    public String getCallContact() {
        return callContact;
    }

    /**
     * Dealer network
     **/
    public DealerNetworkBase getDealerNetwork() {
        return dealerNetwork;
    }

    /**
     * Recipients
     **/
    public PersonalDealCreateRecipients getRecipients() {
        return recipients;
    }

    /**
     * Sending end time
     **/
    public Instant getSendEndTime() {
        return sendEndTime;
    }

    /**
     * Sending start time
     **/
    public Instant getSendStartTime() {
        return sendStartTime;
    }

    /**
     * Subscription identifier
     **/
    public String getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Personal deal title
     **/
    public String getTitle() {
        return title;
    }

    /**
     * Personal deal content
     **/
    public String getContent() {
        return content;
    }

    /**
     * The field order differs from the declaration order; subscriptionId is printed last.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalDealCreate {");

        sb.append("title='").append(getTitle()).append("', ");
        sb.append("content='").append(getContent()).append("', ");
        sb.append("sendStartTime='").append(getSendStartTime()).append("', ");
        sb.append("sendEndTime='").append(getSendEndTime()).append("', ");
        sb.append("callContact='").append(getCallContact()).append("', ");
        sb.append("recipients='").append(getRecipients()).append("', ");
        sb.append("dealerNetwork='").append(getDealerNetwork()).append("', ");
        sb.append("subscriptionId='").append(getSubscriptionId()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
