package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Gson model for one feed entry. Equality and hash use only id, so two items with the same id are
 * equal.
 */
public class FeedItem implements Serializable {
    @SerializedName("content")
    private String content;
    /**
     * The date is held as the d_2 type from the threeten.bp package, so the Gson instance in use
     * must have an adapter for it.
     */
    @SerializedName("date")
    private Instant date;
    @SerializedName("id")
    private String id;
    @SerializedName("requestType")
    private RequestType requestType;
    @SerializedName("thumbnail")
    private ImageInfo thumbnail;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private FeedItemType type;

    /**
     * Gets content
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * Gets date
     * @return date
     */
    public Instant getDate() {
        return date;
    }

    /**
     * Gets id
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets requestType
     * @return requestType
     */
    public RequestType getRequestType() {
        return requestType;
    }

    /**
     * Gets thumbnail
     * @return thumbnail
     */
    public ImageInfo getThumbnail() {
        return thumbnail;
    }

    /**
     * Gets title
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets type
     * @return type
     */
    public FeedItemType getType() {
        return type;
    }

    /**
     * The setters let callers change fields after parsing. Changing id also changes equality and
     * hashCode, so do not change it while the item sits in a HashSet or is a HashMap key.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(Instant date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setThumbnail(ImageInfo thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(FeedItemType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FeedItem {" +
               "content='" + getContent() + "'" +
               ", date='" + getDate() + "'" +
               ", requestType='" + getRequestType() + "'" +
               ", title='" + getTitle() + "'" +
               ", type='" + getType() + "'" +
               ", thumbnail='" + getThumbnail() + "'" +
               ", id='" + getId() + "'" +
               '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof keeps equality from holding between
        // FeedItem and any subclass.
        if (o == null || getClass() != o.getClass()) return false;
        FeedItem feedItem = (FeedItem) o;
        // Two items whose ids are both null compare equal, because Objects.equals treats two nulls
        // as equal.
        return Objects.equals(getId(), feedItem.getId());
    }

    @Override
    public int hashCode() {
        // Objects.hash with a null id gives a fixed hash, which keeps hashCode consistent with
        // equals.
        return Objects.hash(getId());
    }
}
