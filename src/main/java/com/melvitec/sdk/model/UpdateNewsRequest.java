package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * SDK model
 * */
public class UpdateNewsRequest implements Serializable {
    /**
     * Every field is nullable, so Gson leaves a key absent from the JSON as null.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("publishingState")
    private NewsPublishingState publishingState;
    /**
     * Stored as the d_2 type, so serializing it needs a Gson adapter registered for that type.
     */
    @SerializedName("publishDate")
    private Instant publishDate;
    @SerializedName("text")
    private String text;
    /**
     * Holds the caller's list reference directly, and the getter hands back that same list.
     */
    @SerializedName("channelIds")
    private List<String> channelIds;
    @SerializedName("allowComments")
    private Boolean allowComments;
    @SerializedName("isTitleVisibleInFeed")
    private Boolean isTitleVisibleInFeed;
    @SerializedName("externalLink")
    private String externalLink;

    public List<String> getChannelIds() {
        return channelIds;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public Instant getPublishDate() {
        return publishDate;
    }

    public NewsPublishingState getPublishingState() {
        return publishingState;
    }

    public String getText() {
        return text;
    }

    public Boolean getAllowComments() {
        return allowComments;
    }

    public Boolean getIsTitleVisibleInFeed() {
        return isTitleVisibleInFeed;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "UpdateNewsRequest {" +
                "title='" + getTitle() +
                "', publishingState='" + getPublishingState() +
                "', publishDate='" + getPublishDate() +
                "', text='" + getText() +
                "', channelIds='" + getChannelIds() +
                "', allowComments='" + getAllowComments() +
                "', isTitleVisibleInFeed='" + getIsTitleVisibleInFeed() +
                "', externalLink='" + getExternalLink() +
                "'}";
    }
}
