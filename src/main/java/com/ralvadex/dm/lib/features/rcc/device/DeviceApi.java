package com.ralvadex.dm.lib.features.rcc.device;

import g.a.o;

import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;

import retrofit2.q.f_2;
import retrofit2.q.s;

public interface DeviceApi {

    /**
     * The path placeholder must match the name in the parameter annotation, or the request cannot
     * be built.
     */
    @f_2("telematics/devices/{device-number}")
    o<RemoteDevice> getDevice(
            @s("device-number") String deviceNumber);
}
