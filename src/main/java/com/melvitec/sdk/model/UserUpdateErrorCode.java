package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum UserUpdateErrorCode {
    @SerializedName("None") NONE,
    @SerializedName("DifferentCountryRegion") DIFFERENT_COUNTRY_REGION
}
