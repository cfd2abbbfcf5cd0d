/*
 * Consent kinds, mapped by their JSON strings. UNPARSED and NONE stand apart from the nine named
 * kinds, and every constant has a JSON string of its own.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ExplicitConsentType {

    @SerializedName("Unparsed")
    UNPARSED,

    @SerializedName("None")
    NONE,

    @SerializedName("PersonalOffer")
    PERSONAL_OFFER,

    @SerializedName("SpecialOffer")
    SPECIAL_OFFER,

    @SerializedName("DealerAnswer")
    DEALER_ANSWER,

    @SerializedName("Request")
    REQUEST,

    @SerializedName("ShareNameWithDeviceOwner")
    SHARE_NAME_WITH_DEVICE_OWNER,

    @SerializedName("HealthCheck")
    HEALTH_CHECK,

    @SerializedName("DeviceLocationTracking")
    DEVICE_LOCATION_TRACKING,

    @SerializedName("DmsIntegration")
    DMS_INTEGRATION,

    @SerializedName("Membership")
    MEMBERSHIP
}
