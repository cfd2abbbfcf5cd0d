/*
 * Gson maps a feed entry's JSON keys onto these fields, and the getters only read them back;
 * nothing here sets or derives a value. The class is marked deprecated and extends the SDK's
 * common search item.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.ImageInfo;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

@SuppressWarnings("unused")
@Deprecated
public class DealFeedItem extends CommonSearchItem {

    @SerializedName("date")
    private Instant date;

    @SerializedName("title")
    private String title;

    /**
     * Gson fills this from the "image" key, or from "thumbnail" when the JSON uses that name
     * instead.
     */
    @SerializedName(alternate = "thumbnail", value = "image")
    private ImageInfo image;

    @SerializedName("content")
    private String content;

    /**
     * This is a primitive, so an absent key leaves it false.
     */
    @SerializedName("isTitleVisibleInFeed")
    private boolean titleVisibleInFeed;

    @SerializedName("dateEnd")
    private Instant dateEnd;

    /**
     * This is boxed, unlike the title flag, so an entry without the key yields null rather than
     * zero.
     */
    @SerializedName("daysLeft")
    private Integer daysLeft;

    public Instant getDate() {
        return date;
    }

    public Integer getDaysLeft() {
        return daysLeft;
    }

    public ImageInfo getImage() {
        return image;
    }

    public boolean isTitleVisible() {
        return titleVisibleInFeed;
    }

    public String getTitle() {
        return title;
    }

    /** Whether the entry is marked as a promotion. */
    @SerializedName("isAction")
    private Boolean isAction;

    public Boolean getIsAction() {
        return isAction;
    }

    @SerializedName("price")
    private Integer price;

    public Integer getPrice() {
        return price;
    }
}
