/*
 * Pairs a user vehicle and a flag, both fixed at construction, with a device that is attached
 * later through setDevice.
 */
package com.ralvadex.dm.lib.roadassist.model;

import com.melvitec.sdk.model.DeviceInfoV1;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class VehicleDevice {
    private final UserVehicle vehicle;
    private final boolean flagged;
    /**
     * Null until setDevice is called; setDevice returns this, so it can be chained directly after
     * the constructor.
     */
    private DeviceInfoV1 device;

    public VehicleDevice(boolean flagged, UserVehicle vehicle) {
        this.flagged = flagged;
        this.vehicle = vehicle;
    }

    public DeviceInfoV1 getDevice() {
        return device;
    }

    public UserVehicle getVehicle() {
        return vehicle;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public VehicleDevice setDevice(DeviceInfoV1 device) {
        this.device = device;
        return this;
    }
 }
