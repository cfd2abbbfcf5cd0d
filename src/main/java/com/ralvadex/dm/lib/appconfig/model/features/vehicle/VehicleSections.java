/*
 * Wraps the vehicle's carProfile section as a CarProfile object that Gson fills from its key,
 * leaving it null when absent.
 */
package com.ralvadex.dm.lib.appconfig.model.features.vehicle;

import com.ralvadex.dm.lib.appconfig.model.features.vehicle.carprofile.CarProfile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleSections implements Serializable {

    @SerializedName("carProfile")
    private CarProfile carProfile;

    public CarProfile getCarProfile() {
        return carProfile;
    }
}
