/*
 * Gson fills a news entry from JSON into these fields, and the getters read them back. Only the
 * like count and the liked flag have setters, so they are the sole values that can change after
 * parsing.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.ImageInfo;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

public class NewsItem extends CommonSearchItem {

    @SerializedName("date")
    private Instant date;

    @SerializedName("source")
    private String source;

    @SerializedName("title")
    private String title;

    /**
     * Read from "image", or from "thumbnail" when that is the key present.
     */
    @SerializedName(alternate = "thumbnail", value = "image")
    private ImageInfo image;

    @SerializedName("content")
    private String content;

    @SerializedName("commentsEnabled")
    private boolean commentsEnabled;

    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * The three counts are primitives, so a missing key reads as 0 rather than null.
     */
    @SerializedName("likesCount")
    private int likesCount;

    @SerializedName("commentsCount")
    private int commentsCount;

    @SerializedName("imagesCount")
    private int imagesCount;

    @SerializedName("isLikedByCurrentUser")
    private boolean likedByCurrentUser;

    @SerializedName("isTitleVisibleInFeed")
    private boolean titleVisibleInFeed;

    public Instant getDate() {
        return date;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLikedByCurrentUser() {
        return likedByCurrentUser;
    }

    public boolean isTitleVisibleInFeed() {
        return titleVisibleInFeed;
    }

    /** The page or embed the entry comes from; for a video, its player markup. */
    public String getSource() {
        return source;
    }

    /** The entry's body; for a video, the poster image address. */
    public String getContent() {
        return content;
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    /**
     * Sets the count without any check, so keeping it in step with the liked flag is up to the
     * caller. For example, liking an entry with 5 likes means calling this with 6 and the flag
     * setter with true.
     */
    public void setLikesCount(int likesCount){
        this.likesCount = likesCount;
    }

    public void setLikedByCurrentUser(boolean likedByCurrentUser) {
        this.likedByCurrentUser = likedByCurrentUser;
    }

    /** Whether the entry is marked as a promotion. */
    @SerializedName("isAction")
    private Boolean isAction;

    public Boolean getIsAction() {
        return isAction;
    }

    /** The comment count, under the name the feed rows read it by. */
    public Integer getComments() {
        // Autoboxes the primitive, so this never returns null, and an absent key gives 0.
        return commentsCount;
    }

    /**
     * This is boxed, so null means the key was absent, as distinct from false.
     */
    @SerializedName("bookmarked")
    private Boolean bookmarked;

    public Boolean getBookmarked() {
        return bookmarked;
    }
}
