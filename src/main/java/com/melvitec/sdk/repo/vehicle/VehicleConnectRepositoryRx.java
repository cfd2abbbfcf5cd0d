package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.DeviceConfigurationState;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Reactive form of VehicleConnectRepository: value calls return v and void calls return b, with
 * failures carried through the stream rather than thrown.
 */
public interface VehicleConnectRepositoryRx {
    Single<DevicePreliminaryFull> getDevicePreliminary(
            String deviceNumber,
            String dealerId,
            String vehicleId);

    Single<ConfigurationResponse> getModelConfiguration(
            String modelId,
            Integer year,
            Integer limit,
            Integer offset);

    Single<DeviceConfigurationState> getDeviceConfigurationState(String deviceNumber);

    /**
     * Completes with no value once the proof has been started.
     */
    Completable startProofOfOwnership(
            String deviceNumber,
            String vehicleId);

    Single<ProofOfOwnershipDeviceReadinessInfo> getProofOfOwnershipReadiness(String deviceNumber);

    Completable sendDeviceConfiguration(
            String deviceNumber,
            String dealerId,
            String configurationId,
            Integer year,
            String vin);

    Single<ProofOfOwnershipInfo> pullProofOfOwnership(String deviceNumber);
}
