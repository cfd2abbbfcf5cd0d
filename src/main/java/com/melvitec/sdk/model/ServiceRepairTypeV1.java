/*
 * Repair kind, written in JSON as the text "0", "1" or "2".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Type of repair.
 */
public enum ServiceRepairTypeV1 {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    LOCKSMITH,
    @SerializedName("2")
    BODY
}
