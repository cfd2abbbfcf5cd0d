package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum UserSetPinErrorCode {
    @SerializedName("None") NONE,
    @SerializedName("Locked") LOCKED,
    @SerializedName("VinIncorrect") VIN_INCORRECT
}
