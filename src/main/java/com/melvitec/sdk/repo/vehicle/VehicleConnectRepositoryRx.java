package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.DeviceConfigurationState;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;

import g.a.b;
import g.a.v;

/**
 * Reactive form of VehicleConnectRepository: value calls return v and void calls return b, with
 * failures carried through the stream rather than thrown.
 */
public interface VehicleConnectRepositoryRx {
    v<DevicePreliminaryFull> getDevicePreliminary(
            String deviceNumber,
            String dealerId,
            String vehicleId);

    v<ConfigurationResponse> getModelConfiguration(
            String modelId,
            Integer year,
            Integer limit,
            Integer offset);

    v<DeviceConfigurationState> getDeviceConfigurationState(String deviceNumber);

    /**
     * Completes with no value once the proof has been started.
     */
    b startProofOfOwnership(
            String deviceNumber,
            String vehicleId);

    v<ProofOfOwnershipDeviceReadinessInfo> getProofOfOwnershipReadiness(String deviceNumber);

    b sendDeviceConfiguration(
            String deviceNumber,
            String dealerId,
            String configurationId,
            Integer year,
            String vin);

    v<ProofOfOwnershipInfo> pullProofOfOwnership(String deviceNumber);
}
