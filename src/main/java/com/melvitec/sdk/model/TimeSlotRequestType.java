/*
 * Kinds of time-slot request, each exchanged in JSON as the string "1", "2" or "3" rather than its
 * constant name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum TimeSlotRequestType {

    @SerializedName("1")
    MAINTENANCE,
    @SerializedName("2")
    SERVICE,
    @SerializedName("3")
    TEST_DRIVE;
}
