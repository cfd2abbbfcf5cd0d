package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * News search with paging through take and skip. Both are nullable and unchecked.
 */
public class SearchNewsRequest implements Serializable {
    @SerializedName("take")
    private Integer take;

    @SerializedName("skip")
    private Integer skip;

    @SerializedName("publishingState")
    private NewsPublishingState publishingState;

    @SerializedName("channelIds")
    private List<String> channelIds;

    @SerializedName("title")
    private String title;

    @SerializedName("dealerNetworkIds")
    private List<String> dealerNetworkIds;

    @SerializedName("dealers")
    private List<String> dealers;

    /**
     * Gets channel ids
     * <p>
     *
     * @return Channel ids
     **/
    public List<String> getChannelIds() {
        return this.channelIds;
    }

    /**
     * Gets dealer network ids
     * <p>
     *
     * @return Dealer network ids
     **/
    public List<String> getDealerNetworkIds() {
        return this.dealerNetworkIds;
    }

    /**
     * Gets dealers
     * <p>
     *
     * @return Dealers
     **/
    public List<String> getDealers() {
        return this.dealers;
    }

    /**
     * Gets publishing state
     * <p>
     *
     * @return Publishing state
     **/
    public NewsPublishingState getPublishingState() {
        return this.publishingState;
    }

    /**
     * Gets skip
     * <p>
     *
     * @return Skip
     **/
    public Integer getSkip() {
        return this.skip;
    }

    /**
     * Gets take
     * <p>
     *
     * @return Take
     **/
    public Integer getTake() {
        return this.take;
    }

    /**
     * Gets title
     * <p>
     *
     * @return Title
     **/
    public String getTitle() {
        return this.title;
    }

    /**
     * Prints fields in declaration order; null lists print as 'null'.
     */
    @Override
    public String toString() {
        return "SearchNewsRequest {" +
                "take='" + getTake() + '\'' +
                ", skip='" + getSkip() + '\'' +
                ", publishingState='" + getPublishingState() + '\'' +
                ", channelIds='" + getChannelIds() + '\'' +
                ", title='" + getTitle() + '\'' +
                ", dealerNetworkIds='" + getDealerNetworkIds() + '\'' +
                ", dealers='" + getDealers() + '\'' +
                '}';
    }
}
