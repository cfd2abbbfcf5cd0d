/*
 * Declares the Retrofit endpoint that fetches one remote device by its number as an RxJava
 * Observable.
 */
package com.ralvadex.dm.lib.features.rcc.device;

import io.reactivex.Observable;

import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DeviceApi {

    /**
     * Retrofit URL-encodes deviceNumber into the placeholder, so "A1" requests
     * telematics/devices/A1 relative to the base URL.
     */
    @GET("telematics/devices/{device-number}")
    Observable<RemoteDevice> getDevice(
            @Path("device-number") String deviceNumber);
}
