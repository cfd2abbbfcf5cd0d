/*
 * Feed entry for a special deal, adding an end date, days left, title visibility, a sales company
 * id, a promotion flag and a price to the inherited FeedItem data; SpecialDeal extends it with
 * contacts and full text.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Base special deal model
 */

public class SpecialDealFeedItem extends FeedItem {

    /**
     * Taken as sent rather than computed from endDate, so the two can disagree; both are null when
     * absent.
     */
    @SerializedName("daysLeft")
    private Integer daysLeft;

    @SerializedName("endDate")
    private Instant endDate;

    @SerializedName("isTitleVisibleInFeed")
    private Boolean isTitleVisibleInFeed;

    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

    /**
     * Compares only getId from FeedItem, and the getClass test means a SpecialDeal never equals a
     * SpecialDealFeedItem, even with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeedItem that = (SpecialDealFeedItem) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public Integer getDaysLeft() {
        return daysLeft;
    }

    public Instant getEndDate() {
        return endDate;
    }

    public Boolean getIsTitleVisibleInFeed() {
        return isTitleVisibleInFeed;
    }

    @Override
    public String toString() {
        return "SpecialDealFeedItem {" +
                "content='" + getContent() + '\'' +
                ", date='" + getDate() + '\'' +
                ", requestType='" + getRequestType() + '\'' +
                ", title='" + getTitle() + '\'' +
                ", type='" + getType() + '\'' +
                ", thumbnail='" + getThumbnail() + '\'' +
                ", id='" + getId() + '\'' +
                ", endDate='" + getEndDate() + '\'' +
                ", isTitleVisibleInFeed='" + getIsTitleVisibleInFeed() + '\'' +
                ", daysLeft='" + daysLeft + '\'' +
                ", nationalSalesCompanyId='" + nationalSalesCompanyId + '\'' +
                '}';
    }

    /** Whether the entry is marked as a promotion. */
    @SerializedName("isAction")
    private Boolean isAction;

    public Boolean getIsAction() {
        return isAction;
    }

    /**
     * Boxed Integer, so a deal without a price reads as null rather than 0.
     */
    @SerializedName("price")
    private Integer price;

    public Integer getPrice() {
        return price;
    }
}
