/*
 * The status arrives as the string codes 1 to 4, and Gson maps each code to one constant.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum AppStatusType {
    @SerializedName("1")
    ACTUAL,
    @SerializedName("2")
    UPDATES_AVAILABLE,
    @SerializedName("3")
    UNSUPPORTED,
    @SerializedName("4")
    UNSUPPORTED_API_VERSION
}
