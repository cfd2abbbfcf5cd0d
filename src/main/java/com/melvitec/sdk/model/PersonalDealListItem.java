/*
 * PersonalDealListItem is the feed entry for a personal deal. It adds an end date and a national
 * sales company id to the fields it inherits from FeedItem. PersonalDeal extends it with the
 * deal's full details. Equality uses only the inherited id, and because of the getClass test, a
 * PersonalDeal never equals a list item that has the same id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

public class PersonalDealListItem extends FeedItem {
    @SerializedName("endDate")
    private Instant endDate;
    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

    /**
     * Gson can build instances through this constructor, which leaves both fields null until the
     * JSON fills them.
     */
    public PersonalDealListItem() {
    }

    /**
     * Two PersonalDeal objects are compared by id through this method, since PersonalDeal does not
     * override it. A PersonalDeal never equals a PersonalDealListItem, because their classes
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonalDealListItem feedItem = (PersonalDealListItem) o;
        return Objects.equals(getId(), feedItem.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Personal deal end date
     **/
    public Instant getEndDate() {
        return endDate;
    }

    /**
     * National sales company identifier
     **/
    public String getNationalSalesCompanyId() {
        return nationalSalesCompanyId;
    }

    /**
     * This prints the inherited FeedItem fields, such as title, type, thumbnail and date, through
     * their getters, followed by this class's two fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalDealListItem {");
        sb.append("id='").append(getId()).append("', ");
        sb.append("title='").append(getTitle()).append("', ");
        sb.append("type='").append(getType()).append("', ");
        sb.append("requestType='").append(getRequestType()).append("', ");
        sb.append("content='").append(getContent()).append("', ");
        sb.append("thumbnail='").append(getThumbnail()).append("', ");
        sb.append("date='").append(getDate()).append("', ");
        sb.append("endDate='").append(getEndDate()).append("', ");
        sb.append("nationalSalesCompanyId='").append(getNationalSalesCompanyId()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
