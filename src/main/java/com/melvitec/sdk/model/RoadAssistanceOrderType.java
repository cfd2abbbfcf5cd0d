/*
 * Kind of road assistance order, read from the numeric codes 0 to 2.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum RoadAssistanceOrderType {
    @SerializedName("0")
    OTHER,

    @SerializedName("1")
    EMERGENCY_CALL,

    @SerializedName("2")
    FAVORITE_DEALER
}
