package com.melvitec.sdk.repo.uservehicles;

import com.melvitec.sdk.model.Vehicle;

import g.a.b;
import g.a.o;
import g.a.v;

import java.util.List;

/**
 * Rx wrapper over the blocking repository; nothing runs until subscription.
 */
public interface UserVehiclesRepositoryRx {

    v<List<Vehicle>> getVehicles();

    v<List<Vehicle>> loadVehicles(boolean forceReload);

    v<Vehicle> createVehicle(CreateVehicleForm form);

    b clear();

    b unlinkDevice(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol);

    v<Vehicle> getVehicle(String id);

    v<Vehicle> updateVehicle(Vehicle vehicle);

    /**
     * Emits the current list and then every change until disposed.
     */
    o<List<Vehicle>> observeVehicles();
}
