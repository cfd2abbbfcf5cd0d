/*
 * Gson reads and writes each constant as its annotated string, so "2" maps to SPECIAL_DEAL.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum FeedItemType {
    @SerializedName("1")
    NEWS,
    @SerializedName("2")
    SPECIAL_DEAL,
    @SerializedName("3")
    PERSONAL_DEAL
}
