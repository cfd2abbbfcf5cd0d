/*
 * Names the entries a main settings section may list. Gson picks a constant by the string in its
 * SerializedName, and these keys mix styles, change_pin next to camelCase names, so the JSON must
 * match each one exactly.
 */
package com.ralvadex.dm.lib.appconfig.model.features.settings.mainsettings;

import com.google.gson.annotations.SerializedName;

public enum SectionItem {

    @SerializedName("register")
    REGISTER,

    @SerializedName("profile")
    PROFILE,

    @SerializedName("change_pin")
    CHANGE_PIN,

    @SerializedName("myCountry")
    MY_COUNTRY,

    @SerializedName("distanceFormat")
    DISTANCE_FORMAT,

    @SerializedName("privacy")
    PRIVACY,

    @SerializedName("distance")
    DISTANCE,

    @SerializedName("carSettings")
    CAR_SETTINGS,

    @SerializedName("notifications")
    NOTIFICATIONS,

    @SerializedName("memberships")
    MEMBERSHIPS,

    @SerializedName("favoriteDealer")
    FAVORITE_DEALER,

    @SerializedName("feedback")
    FEEDBACK

}
