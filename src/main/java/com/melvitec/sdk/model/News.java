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
     * with the feed item's fields (GET news/{id}), so each reads or writes the inherited feed field
     * that NewsWithCommentsMapper.toNewsFeedItem maps it to.
     */
    public String getSummary() {
        return getContent();
    }

    public String getCategory() {
        return getVideoUrl();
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

    public Integer getViewCount() {
        return getImagesCount();
    }

    public Integer getReplyCount() {
        return getLikesCount();
    }

    public Integer getSortOrder() {
        return getCommentsCount();
    }

    public Boolean isCommentable() {
        return getCommentsEnabled();
    }

    public Boolean isHighlighted() {
        return getIsLikedByCurrentUser();
    }

    public Boolean isVisible() {
        return getIsTitleVisibleInFeed();
    }

    /** NewsWithCommentsMapper.toggleCommentLike writes the new like state here. */
    public void setPinned(Boolean pinned) {
        setIsLikedByCurrentUser(pinned);
    }

    /** NewsWithCommentsMapper.toggleCommentLike writes the new likes count here. */
    public void setSortOrder(Integer sortOrder) {
        setLikesCount(sortOrder);
    }

    /**
     * Only the News-specific fields are printed, not the inherited feed fields.
     */
    @Override
    public String toString() {
        return "News {text='" + getText() + "', gallery='" + getGallery() + "'}";
    }

}
