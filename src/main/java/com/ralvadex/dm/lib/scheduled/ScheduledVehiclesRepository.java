/*
 * Decorates a UserVehiclesRepositoryRx so that every call is subscribed on an injected Scheduler.
 * Each method forwards its arguments unchanged to the wrapped repository and only adds
 * subscribeOn(scheduler). Values, errors and completion pass through exactly as the wrapped
 * repository produces them.
 */
package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

public class ScheduledVehiclesRepository implements UserVehiclesRepositoryRx {
    private final UserVehiclesRepositoryRx repository;
    private final Scheduler scheduler;

    public ScheduledVehiclesRepository(UserVehiclesRepositoryRx repository, Scheduler scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Single<List<Vehicle>> getVehicles() {
        // subscribeOn moves only the subscription work onto the scheduler. Results are delivered
        // on whatever thread the wrapped source emits from, so UI callers still need their own
        // observeOn.
        return repository.getVehicles().subscribeOn(scheduler);
    }

    @Override
    public Single<List<Vehicle>> loadVehicles(boolean forceRefresh) {
        return repository.loadVehicles(forceRefresh).subscribeOn(scheduler);
    }

    @Override
    public Single<Vehicle> createVehicle(CreateVehicleForm vehicleForm) {
        return repository.createVehicle(vehicleForm).subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Completable clear() {
        return repository.clear().subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Completable unlinkDevice(String deviceId, Boolean removeDeviceImmediately, Boolean useSmartAuth) {
        return repository.unlinkDevice(deviceId, removeDeviceImmediately, useSmartAuth).subscribeOn(scheduler);
    }

    @Override
    public Single<Vehicle> getVehicle(String id) {
        return repository.getVehicle(id).subscribeOn(scheduler);
    }

    @Override
    public Single<Vehicle> updateVehicle(Vehicle vehicle) {
        return repository.updateVehicle(vehicle).subscribeOn(scheduler);
    }

    @Override
    public Observable<List<Vehicle>> observeVehicles() {
        // For this ongoing stream, only the initial subscription is scheduled. Later list
        // emissions arrive on the wrapped source's thread.
        return repository.observeVehicles().subscribeOn(scheduler);
    }
}
