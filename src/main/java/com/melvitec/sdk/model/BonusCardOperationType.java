/*
 * Maps the JSON strings AddPoints, RemovePoints and OriginalValue to the operation types held by
 * BonusCardOperationItem.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum BonusCardOperationType {
    @SerializedName("AddPoints")
    ADD_POINTS,
    @SerializedName("RemovePoints")
    REMOVE_POINTS,
    @SerializedName("OriginalValue")
    ORIGINAL_VALUE
}
