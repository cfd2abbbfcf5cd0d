/*
 * Gson maps the strings "0", "1" and "2" to NONE, SUGGESTION and COMPLAIN.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum FeedbackType {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    SUGGESTION,
    @SerializedName("2")
    COMPLAIN
}
