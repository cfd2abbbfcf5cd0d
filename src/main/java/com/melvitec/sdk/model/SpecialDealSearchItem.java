package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

public class SpecialDealSearchItem extends NewsSpecialSearchItem {
    /**
     * Dates use the same Instant type as the other models. Null when the field is absent.
     */
    @SerializedName("dateEnd")
    private Instant dateEnd;

    @SerializedName("daysLeft")
    private Integer daysLeft;

    @SerializedName("requestType")
    private RequestType requestType;

    public Instant getDateEnd() {
        return dateEnd;
    }

    public Integer getDaysLeft() {
        return daysLeft;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String toString() {
        // The fields inherited from NewsSpecialSearchItem are left out of this toString.
        return "SpecialDealSearchItem {" +
                "dateEnd='" + getDateEnd() + '\'' +
                ", requestType='" + getRequestType() + '\'' +
                ", daysLeft='" + getDaysLeft() + '\'' +
                '}';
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
