/*
 * Carries a start and an optional end date-time for a request. The public fields use Gson names
 * startDate and endDate, and the one-argument constructor leaves the end null.
 */
package com.ralvadex.dm.lib.requests.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateRangeRequest implements Serializable {
    @SerializedName("startDate")
    public org.threeten.bp.LocalDateTime startDate;

    @SerializedName("endDate")
    public org.threeten.bp.LocalDateTime endDate;

    public DateRangeRequest(org.threeten.bp.LocalDateTime startDate, org.threeten.bp.LocalDateTime endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public DateRangeRequest(org.threeten.bp.LocalDateTime startDate) {
        this.startDate = startDate;
        this.endDate = null;
    }
}
