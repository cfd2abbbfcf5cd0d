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

    /*
     * NewsWithComments reads the article through the names below; the backend sends an article
     * with the feed item's fields (GET news/{id}), so each reads the inherited feed field that
     * NewsWithCommentsMapper.toNewsFeedItem maps it to.
     */
    public String getSummary() {
        return getContent();
    }

    public String getUrl() {
        return getSource();
    }

    public FeedItemType getFeedItemType() {
        return getType();
    }

    public Instant getPublishDate() {
        return getDate();
    }

    public Instant getExpiryDate() {
        return getDateEnd();
    }

    public Boolean isCommentable() {
        return getCommentsEnabled();
    }

    /**
     * Only the News-specific fields are printed, not the inherited feed fields.
     */
    @Override
    public String toString() {
        return "News {text='" + getText() + "', gallery='" + getGallery() + "'}";
    }

}
