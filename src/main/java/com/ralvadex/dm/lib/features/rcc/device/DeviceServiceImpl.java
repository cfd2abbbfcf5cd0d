/*
 * Implements DeviceService by passing each lookup straight to the DeviceApi given to its
 * constructor.
 */
package com.ralvadex.dm.lib.features.rcc.device;

import io.reactivex.Observable;

import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;

public class DeviceServiceImpl implements DeviceService {

    private DeviceApi api;

    public DeviceServiceImpl(DeviceApi api) {
        this.api = api;
    }

    @Override
    public Observable<RemoteDevice> findDevice(String deviceNumber) {
        // The API's Observable is returned with no caching, mapping or error handling in between.
        return api.getDevice(deviceNumber);
    }

}
