/*
 * Turns a key into a vehicle map address by handing it, together with the prefix given through
 * setPrefix, to VehicleInteractor; until setPrefix runs, the prefix passed is null.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

public class LabelResolver {

    private final VehicleInteractor vehicleInteractor;
    private String prefix;

    public LabelResolver(VehicleInteractor vehicleInteractor) {
        this.vehicleInteractor = vehicleInteractor;
    }

    public String resolve(String key) {
        return vehicleInteractor.getVehicleMapUrl(prefix, key);
    }

    public void setPrefix(String vehicleMapUrlPrefix) {
        this.prefix = vehicleMapUrlPrefix;
    }
}
