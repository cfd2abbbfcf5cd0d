package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ReportState {
    @SerializedName("Processing") PROCESSING,
    @SerializedName("Complete") COMPLETE,
    @SerializedName("Failed") FAILED
}
