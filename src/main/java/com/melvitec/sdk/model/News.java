package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.Instant;

import lombok.Getter;

/**
 * A news item carries body text and a gallery of images on top of the shared feed fields.
 */
@SuppressWarnings("unused")
@Getter
public class News extends NewsFeedItem {

    @SerializedName("text")
    private String text;

    @SerializedName("gallery")
    private List<ImageInfo> gallery;

    @SerializedName("summary")
    private String summary;

    @SerializedName("category")
    private String category;

    @SerializedName("url")
    private String url;

    @SerializedName("feedItemType")
    private FeedItemType feedItemType;

    @SerializedName("publishDate")
    private Instant publishDate;

    @SerializedName("expiryDate")
    private Instant expiryDate;

    @SerializedName("viewCount")
    private Integer viewCount;

    @SerializedName("replyCount")
    private Integer replyCount;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    @SerializedName("isPinned")
    private Boolean pinned;

    @SerializedName("isCommentable")
    private Boolean commentable;

    @SerializedName("isHighlighted")
    private Boolean highlighted;

    @SerializedName("isVisible")
    private Boolean visible;

    public Boolean isCommentable() {
        return commentable;
    }

    public Boolean isHighlighted() {
        return highlighted;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Only the News-specific fields are printed, not the inherited feed fields.
     */
    @Override
    public String toString() {
        return "News {text='" + getText() + "', gallery='" + getGallery() + "'}";
    }

}
