/*
 * Reactive form of UserVehiclesRepository with the same operations as Single or Completable.
 * observeVehicles adds a stream that starts with the current list and then carries later changes.
 */
package com.melvitec.sdk.repo.uservehicles;

import com.melvitec.sdk.model.Vehicle;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface UserVehiclesRepositoryRx {

    Single<List<Vehicle>> getVehicles();

    Single<List<Vehicle>> loadVehicles(boolean forceReload);

    Single<Vehicle> createVehicle(CreateVehicleForm form);

    Completable clear();

    Completable unlinkDevice(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol);

    Single<Vehicle> getVehicle(String id);

    Single<Vehicle> updateVehicle(Vehicle vehicle);

    Observable<List<Vehicle>> observeVehicles();
}
