/*
 * Three availability levels read from JSON, used by FeatureSelection.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum FeatureAvailability {

    @SerializedName("Unavailable")
    UNAVAILABLE, @SerializedName("Disabled")
    DISABLED, @SerializedName("Enabled")
    ENABLED
}
