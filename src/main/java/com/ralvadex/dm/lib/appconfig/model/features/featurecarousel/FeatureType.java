/*
 * Lists the feature kinds the carousel can show. Gson matches each JSON string to the constant
 * whose SerializedName it equals, so constants can be renamed freely, but changing an annotation
 * value changes which JSON text is accepted.
 */
package com.ralvadex.dm.lib.appconfig.model.features.featurecarousel;

import com.google.gson.annotations.SerializedName;

public enum FeatureType {

    @SerializedName("carIndicators")
    CAR_INDICATORS,

    @SerializedName("locationTracking")
    LOCATION_TRACKING,

    @SerializedName("carDataInOnePlace")
    CAR_DATA_IN_ONE_PLACE,

    @SerializedName("guestInvitation")
    GUEST_INVITATION,

    @SerializedName("notifications")
    NOTIFICATIONS,

    @SerializedName("remoteControl")
    REMOTE_CONTROL,

    @SerializedName("routeHistory")
    ROUTE_HISTORY,

    @SerializedName("roadsideAssistance")
    ROADSIDE_ASSISTANCE,

    @SerializedName("serviceRequests")
    SERVICE_REQUESTS,

    @SerializedName("serviceHistory")
    SERVICE_HISTORY,

    @SerializedName("specialOffers")
    SPECIAL_OFFERS,

    @SerializedName("vehicleHealthCheck")
    VEHICLE_HEALTH_CHECK

}
