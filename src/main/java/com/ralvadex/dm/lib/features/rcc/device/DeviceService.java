/*
 * Looks up a remote device by its number and delivers it as an RxJava Observable.
 */
package com.ralvadex.dm.lib.features.rcc.device;

import io.reactivex.Observable;

import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;

public interface DeviceService {

    Observable<RemoteDevice> findDevice(String deviceNumber);

}
