package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.DeviceConfigurationState;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;

import g.a.b;
import g.a.u;
import g.a.v;

/**
 * Delegates each call to the wrapped repository and moves its returned source onto the given
 * scheduler; it adds no caching or checks of its own.
 */
public class ScheduledVehicleConnectRepository implements VehicleConnectRepositoryRx {

    private final VehicleConnectRepositoryRx repository;
    private final u scheduler;

    public ScheduledVehicleConnectRepository(VehicleConnectRepositoryRx repository, u scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public v<DevicePreliminaryFull> getDevicePreliminary(String id, String code, String code1) {
        return repository.getDevicePreliminary(id, code, code1).N(scheduler);
    }

    @Override
    public v<ConfigurationResponse> getModelConfiguration(String code, Integer year, Integer offset, Integer size) {
        return repository.getModelConfiguration(code, year, offset, size).N(scheduler);
    }

    @Override
    public v<DeviceConfigurationState> getDeviceConfigurationState(String id) {
        return repository.getDeviceConfigurationState(id).N(scheduler);
    }

    @Override
    public b startProofOfOwnership(String id, String code) {
        // Completable results use H where single results use N, both with the same scheduler.
        return repository.startProofOfOwnership(id, code).H(scheduler);
    }

    @Override
    public v<ProofOfOwnershipDeviceReadinessInfo> getProofOfOwnershipReadiness(String id) {
        return repository.getProofOfOwnershipReadiness(id).N(scheduler);
    }

    @Override
    public b sendDeviceConfiguration(String id, String vin, String code, Integer state, String reason) {
        // Arguments pass through unchanged, including a null state or reason; checking them is
        // left to the wrapped repository.
        return repository.sendDeviceConfiguration(id, vin, code, state, reason).H(scheduler);
    }

    @Override
    public v<ProofOfOwnershipInfo> pullProofOfOwnership(String id) {
        return repository.pullProofOfOwnership(id).N(scheduler);
    }

}
