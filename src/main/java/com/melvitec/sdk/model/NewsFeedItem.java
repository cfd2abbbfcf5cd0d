/*
 * Feed entry model that adds news fields (source, counters, video link, end date, like and comment
 * flags) to the inherited FeedItem data. Gson fills the fields by their keys, Lombok supplies
 * getters and setters, and equality goes by the inherited id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.threeten.bp.Instant;

@SuppressWarnings("unused")
@Getter @Setter
public class NewsFeedItem extends FeedItem {

    @SerializedName("isTitleVisibleInFeed")
    private Boolean isTitleVisibleInFeed;

    @SerializedName("source")
    private String source;

    @SerializedName("likesCount")
    private Integer likesCount;

    @SerializedName("commentsCount")
    private Integer commentsCount;

    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * The dateEnd field uses the same Instant type as the other date fields in this package.
     */
    @SerializedName("dateEnd")
    private Instant dateEnd;

    @SerializedName("isLikedByCurrentUser")
    private Boolean isLikedByCurrentUser;

    @SerializedName("imagesCount")
    private Integer imagesCount;

    @SerializedName("commentsEnabled")
    private Boolean commentsEnabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsFeedItem that = (NewsFeedItem) o;
        // Equality uses only the inherited getId(); with the exact-class check above, a subclass
        // instance such as News never equals a plain NewsFeedItem with the same id.
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        // The string joins inherited and own fields but leaves out isAction and bookmarked.
        return "NewsFeedItem {content='" + getContent() + "', date='" + getDate() + "', requestType='"
                + getRequestType() + "', title='" + getTitle() + "', type='" + getType() + "', thumbnail='"
                + getThumbnail() + "', id='" + getId() + "', isTitleVisibleInFeed='" + getIsTitleVisibleInFeed()
                + "', source='" + getSource() + "', likesCount='" + getLikesCount() + "', commentsCount='"
                + getCommentsCount() + "', videoUrl='" + getVideoUrl() + "', dateEnd='" + getDateEnd()
                + "', isLikedByCurrentUser='" + getIsLikedByCurrentUser() + "', imagesCount='" + getImagesCount()
                + "', commentsEnabled='" + getCommentsEnabled() + "'}";
    }


    /** Whether the entry is marked as a promotion. */
    @SerializedName("isAction")
    private Boolean isAction;

    public Boolean getIsAction() {
        return isAction;
    }

    /** The comment count, under the name the feed rows read it by. */
    public Integer getComments() {
        // Returns the same value as getCommentsCount(), so a missing count stays null here too.
        return commentsCount;
    }

    @SerializedName("bookmarked")
    private Boolean bookmarked;

    public Boolean getBookmarked() {
        return bookmarked;
    }
}
