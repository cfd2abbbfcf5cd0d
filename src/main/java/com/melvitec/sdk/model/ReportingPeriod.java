package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * How often the trip logbook is e-mailed.
 */
public enum ReportingPeriod {
    @SerializedName("Never") NEVER,
    @SerializedName("Weekly") WEEKLY,
    @SerializedName("Monthly") MONTHLY
}
