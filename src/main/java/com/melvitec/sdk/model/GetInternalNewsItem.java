/*
 * An internal news item that adds a source and a view count to InternalNewsBase, whose id, title,
 * publishing state, date and channels it also prints. Two items are equal when their ids match and
 * both are exactly of this class.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GetInternalNewsItem extends InternalNewsBase {
    @SerializedName("source")
    private String source;
    /**
     * The view count is a boxed Integer, so it is null when the key is absent from the JSON.
     */
    @SerializedName("viewsCount")
    private Integer viewsCount;

    public String getSource() {
        return source;
    }

    public Integer getViewsCount() {
        return viewsCount;
    }

    @Override
    public String toString() {
        return "GetInternalNewsItem {" +
               "id='" + getId() + "'" +
               ", title='" + getTitle() + "'" +
               ", publishingState='" + getPublishingState() + "'" +
               ", publishDate='" + getPublishDate() + "'" +
               ", channels='" + getChannels() + "'" +
               ", source='" + getSource() + "'" +
               ", viewsCount='" + getViewsCount() + "'" +
               '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetInternalNewsItem getInternalNewsItem = (GetInternalNewsItem) o;
        return Objects.equals(getId(), getInternalNewsItem.getId());
    }

    @Override
    public int hashCode() {
        // Hashes just the id, so it agrees with equals; a null id hashes to 31.
        return Objects.hash(getId());
    }

}
