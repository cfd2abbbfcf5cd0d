/*
 * Declares the blocking operations for connecting a device to a vehicle: fetching preliminary
 * device data and model configurations, sending and reading a device's configuration, and
 * starting, checking readiness of and pulling a proof of ownership. Every method is synchronous
 * and declares RemotoApiException for failures.
 */
package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.DeviceConfigurationState;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;

public interface VehicleConnectRepository {
    DevicePreliminaryFull getDevicePreliminary(
            String deviceNumber,
            String dealerId,
            String vehicleId) throws RemotoApiException;

    ConfigurationResponse getModelConfiguration(
            String modelId,
            Integer year,
            Integer limit,
            Integer offset) throws RemotoApiException;

    DeviceConfigurationState getDeviceConfigurationState(String deviceNumber) throws RemotoApiException;

    void startProofOfOwnership(
            String deviceNumber,
            String vehicleId) throws RemotoApiException;

    ProofOfOwnershipDeviceReadinessInfo getProofOfOwnershipReadiness(String deviceNumber) throws RemotoApiException;

    /**
     * Returns void like startProofOfOwnership, so success is signalled only by returning without
     * an exception.
     */
    void sendDeviceConfiguration(
            String deviceNumber,
            String dealerId,
            String configurationId,
            Integer year,
            String vin) throws RemotoApiException;

    ProofOfOwnershipInfo pullProofOfOwnership(String deviceNumber) throws RemotoApiException;
}
