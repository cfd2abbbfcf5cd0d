package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;

import g.a.o;
import g.a.u;
import g.a.v;

import java.util.List;

/**
 * Decorator that moves every call on the wrapped repository onto the given scheduler. Add new
 * interface methods here the same way.
 */
public class ScheduledVehiclesRepository implements UserVehiclesRepositoryRx {
    private final UserVehiclesRepositoryRx repository;
    private final u scheduler;

    public ScheduledVehiclesRepository(UserVehiclesRepositoryRx repository, u scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public v<List<Vehicle>> getVehicles() {
        // Single calls subscribe on the scheduler. The Completables at clear and unlinkDevice do
        // the same.
        return repository.getVehicles().N(scheduler);
    }

    @Override
    public v<List<Vehicle>> loadVehicles(boolean forceRefresh) {
        return repository.loadVehicles(forceRefresh).N(scheduler);
    }

    @Override
    public v<Vehicle> createVehicle(CreateVehicleForm vehicleForm) {
        return repository.createVehicle(vehicleForm).N(scheduler);
    }

    @Override
    public g.a.b clear() {
        return repository.clear().H(scheduler);
    }

    @Override
    public g.a.b unlinkDevice(String deviceId, Boolean removeDeviceImmediately, Boolean useSmartAuth) {
        return repository.unlinkDevice(deviceId, removeDeviceImmediately, useSmartAuth).H(scheduler);
    }

    @Override
    public v<Vehicle> getVehicle(String id) {
        return repository.getVehicle(id).N(scheduler);
    }

    @Override
    public v<Vehicle> updateVehicle(Vehicle vehicle) {
        return repository.updateVehicle(vehicle).N(scheduler);
    }

    @Override
    public o<List<Vehicle>> observeVehicles() {
        // The stream subscribes on the scheduler. Items are delivered on whatever thread the
        // source emits from.
        return repository.observeVehicles().G0(scheduler);
    }
}
