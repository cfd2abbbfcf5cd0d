package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The notifications the services send (app.features.dealers.sections.services.notifications).
 */
public class ServicesNotifications implements Serializable {

    @SerializedName("chargingAlert")
    private Toggle chargingAlert;

    @SerializedName("dealerSync")
    private Toggle dealerSync;

    @SerializedName("geofence")
    private Toggle geofence;

    @SerializedName("tripComplete")
    private Toggle tripComplete;

    public Toggle getChargingAlert() {
        return chargingAlert;
    }

    public Toggle getDealerSync() {
        return dealerSync;
    }

    public Toggle getGeofence() {
        return geofence;
    }

    public Toggle getTripComplete() {
        return tripComplete;
    }
}
