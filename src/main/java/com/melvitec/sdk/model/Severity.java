/*
 * Status level read from "Unknown", "Ok", "Warning" or "Error" in JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum Severity {
    @SerializedName("Unknown")
    UNKNOWN,
    @SerializedName("Ok")
    OK,
    @SerializedName("Warning")
    WARNING,
    @SerializedName("Error")
    ERROR
}
