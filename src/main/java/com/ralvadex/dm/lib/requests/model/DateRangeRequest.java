package com.ralvadex.dm.lib.requests.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serialized with the keys startDate and endDate; the one-argument constructor leaves the end open
 * as null.
 */
public class DateRangeRequest implements Serializable {
    @SerializedName("startDate")
    public org.threeten.bp.f_2 startDate;

    @SerializedName("endDate")
    public org.threeten.bp.f_2 endDate;

    public DateRangeRequest(org.threeten.bp.f_2 startDate, org.threeten.bp.f_2 endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public DateRangeRequest(org.threeten.bp.f_2 startDate) {
        this.startDate = startDate;
        this.endDate = null;
    }
}
