package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Platform values that Gson writes and reads as the strings 1 and 2 instead of the constant names.
 */
public enum MobilePlatform {
    @SerializedName("1")
    IOS,
    @SerializedName("2")
    ANDROID
}
