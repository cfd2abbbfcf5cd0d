package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import org.threeten.bp.Instant;

/**
 * Adds news text fields to ImageSearchItem.
 */
@SuppressWarnings("unused")
@Getter
public class NewsSpecialSearchItem extends ImageSearchItem {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("isTitleVisibleInFeed")
    private Boolean isTitleVisibleInFeed;

    /**
     * The date field uses the same d_2 type as the date fields in NewsFeedItem.
     */
    @SerializedName("date")
    private Instant date;

    @Override
    public String toString() {
        return "NewsSpecialSearchItem {title='" + getTitle() + "', content='" + getContent()
                + "', isTitleVisibleInFeed='" + getIsTitleVisibleInFeed() + "', date='" + getDate() + "'}";
    }

}
