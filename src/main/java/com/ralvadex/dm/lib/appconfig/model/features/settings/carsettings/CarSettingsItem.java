/*
 * Names the rows a car settings section can list; Gson matches each JSON string exactly against
 * the SerializedName values, so the two trip-category entries need their keys as spelled here.
 */
package com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings;

import com.google.gson.annotations.SerializedName;

public enum CarSettingsItem {

    @SerializedName("locationTracking")
    LOCATION_TRACKING,

    @SerializedName("reportEmail")
    REPORT_EMAIL,

    @SerializedName("serviceMode")
    SERVICE_MODE,

    @SerializedName("tripCategotyTypeHeader")
    TRIP_CATEGORY_TYPE_HEADER,

    @SerializedName("tripCategotyTypePicker")
    TRIP_CATEGORY_TYPE_PICKER,

    @SerializedName("driverComfort")
    DRIVER_COMFORT,

    @SerializedName("carCare")
    CAR_CARE,

    @SerializedName("healthCheck")
    HEALTH_CHECK,

    @SerializedName("valetMode")
    VALET_MODE

}
