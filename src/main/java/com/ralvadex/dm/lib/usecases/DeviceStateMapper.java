/*
 * RxJava mapping step that runs VehicleConfigurator.ensureConfigured on each
 * DeviceConfigurationState and emits that same object. It adds a side effect to a stream without
 * changing its items.
 */
package com.ralvadex.dm.lib.usecases;

import com.melvitec.sdk.model.DeviceConfigurationState;

import io.reactivex.functions.Function;

public final class DeviceStateMapper implements Function {

    public static final DeviceStateMapper INSTANCE = new DeviceStateMapper();

    private DeviceStateMapper() {
    }

    @Override
    public final Object apply(Object it) {
        // An item of any other type throws ClassCastException here, which ends the stream with an
        // error.
        DeviceConfigurationState deviceState = (DeviceConfigurationState) it;
        VehicleConfigurator.ensureConfigured(deviceState);
        return deviceState;
    }
}
