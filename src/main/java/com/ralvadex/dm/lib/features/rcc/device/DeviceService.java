package com.ralvadex.dm.lib.features.rcc.device;

import g.a.o;

import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;

public interface DeviceService {

    /**
     * Returns a single-typed stream of the device matched by the given number; the caller
     * subscribes to trigger the lookup.
     */
    o<RemoteDevice> findDevice(String deviceNumber);

}
