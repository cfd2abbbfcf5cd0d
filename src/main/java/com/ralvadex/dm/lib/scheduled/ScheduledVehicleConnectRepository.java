/*
 * Decorates another VehicleConnectRepositoryRx so that each device-preliminary, configuration and
 * proof-of-ownership call is subscribed on the injected scheduler. Every method forwards its
 * arguments unchanged to the wrapped repository and adds only subscribeOn. No state is kept beyond
 * the two final fields. Because it implements the same interface, it can stand in wherever the
 * wrapped repository is expected.
 */
package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.DeviceConfigurationState;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

public class ScheduledVehicleConnectRepository implements VehicleConnectRepositoryRx {

    private final VehicleConnectRepositoryRx repository;
    private final Scheduler scheduler;

    /**
     * Both references are stored as given; a null scheduler would make each method throw while
     * building its chain, because subscribeOn rejects null.
     */
    public ScheduledVehicleConnectRepository(VehicleConnectRepositoryRx repository, Scheduler scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Single<DevicePreliminaryFull> getDevicePreliminary(String deviceNumber, String dealerId, String vehicleId) {
        return repository.getDevicePreliminary(deviceNumber, dealerId, vehicleId).subscribeOn(scheduler);
    }

    @Override
    public Single<ConfigurationResponse> getModelConfiguration(String code, Integer year, Integer offset, Integer size) {
        return repository.getModelConfiguration(code, year, offset, size).subscribeOn(scheduler);
    }

    @Override
    public Single<DeviceConfigurationState> getDeviceConfigurationState(String id) {
        return repository.getDeviceConfigurationState(id).subscribeOn(scheduler);
    }

    @Override
    public Completable startProofOfOwnership(String id, String code) {
        // Completable calls get the same scheduling as the Single ones; completion or error passes
        // through unchanged.
        return repository.startProofOfOwnership(id, code).subscribeOn(scheduler);
    }

    @Override
    public Single<ProofOfOwnershipDeviceReadinessInfo> getProofOfOwnershipReadiness(String id) {
        return repository.getProofOfOwnershipReadiness(id).subscribeOn(scheduler);
    }

    @Override
    public Completable sendDeviceConfiguration(String id, String vin, String code, Integer state, String reason) {
        // state and reason are forwarded as given, nulls included; no checks are made here.
        return repository.sendDeviceConfiguration(id, vin, code, state, reason).subscribeOn(scheduler);
    }

    @Override
    public Single<ProofOfOwnershipInfo> pullProofOfOwnership(String id) {
        return repository.pullProofOfOwnership(id).subscribeOn(scheduler);
    }

}
