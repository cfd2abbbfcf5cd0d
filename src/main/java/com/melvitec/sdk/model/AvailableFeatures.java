/*
 * Maps the JSON strings None, TelematicsAndCustomerRetention and CustomerRetentionOnly to three
 * feature constants for Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum AvailableFeatures {

    @SerializedName("None")
    NONE,
    @SerializedName("TelematicsAndCustomerRetention")
    TELEMATICS_AND_CUSTOMER_RETENTION,
    @SerializedName("CustomerRetentionOnly")
    CUSTOMER_RETENTION_ONLY
}
