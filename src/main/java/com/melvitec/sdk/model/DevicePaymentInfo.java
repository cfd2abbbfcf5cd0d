package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Payment state for a device. All fields are boxed, so any of them may be null.
 */
public class DevicePaymentInfo implements Serializable {
    /**
     * How much money we should pay
     */

    public Integer getAmountToPay() {
        return amountToPay;
    }

    /**
     * Boxed Integer that is null when the key is absent. Unboxing it directly throws
     * NullPointerException.
     */
    @SerializedName("amountToPay")
    private Integer amountToPay;

    /**
     * How much money is left on device
     */

    public Integer getBalance() {
        return balance;
    }

    @SerializedName("balance")
    private Integer balance;

    /**
     * Date till which we have money on the account.
     */

    public Instant getPaidTill() {
        return paidTill;
    }

    /**
     * Needs a Gson adapter registered for d_2, as with the other date fields.
     */
    @SerializedName("paidTill")
    private Instant paidTill;

    /**
     * Date till which we have a trial on the account.
     */

    public Instant getTrialTill() {
        return trialTill;
    }

    @SerializedName("trialTill")
    private Instant trialTill;

    /**
     * Device is paid.
     */


    public Boolean getIsPaid() {
        return isPaid;
    }

    /**
     * isPaid and isTrial are separate flags. Nothing in this class stops both from being true, or
     * both from being null.
     */
    @SerializedName("isPaid")
    private Boolean isPaid;

    /**
     * Device is trial time
     */


    public Boolean getIsTrial() {
        return isTrial;
    }

    @SerializedName("isTrial")
    private Boolean isTrial;

    @Override
    public String toString() {
        return "DevicePaymentInfo {" +
            "isPaid='" + getIsPaid() + '\'' +
            ", isTrial='" + getIsTrial() + '\'' +
            ", paidTill='" + getPaidTill() + '\'' +
            ", trialTill='" + getTrialTill() + '\'' +
            ", balance='" + getBalance() + '\'' +
            ", amountToPay='" + getAmountToPay() + '\'' +
            '}';
    }
}
