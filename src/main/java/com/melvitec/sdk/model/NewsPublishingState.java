/*
 * Maps the wire names "None", "Draft" and "Published" to constants; Gson reads any other name as
 * null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum NewsPublishingState {

    @SerializedName("None")
    NONE,

    @SerializedName("Draft")
    DRAFT,

    @SerializedName("Published")
    PUBLISHED

}
