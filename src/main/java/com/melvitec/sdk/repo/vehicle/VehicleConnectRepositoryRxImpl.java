package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.DeviceConfigurationState;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Defers each blocking call until subscription; nothing runs when a method is called, and each
 * subscription repeats the request.
 */
public class VehicleConnectRepositoryRxImpl implements VehicleConnectRepositoryRx {
    private final VehicleConnectRepository repository;

    public VehicleConnectRepositoryRxImpl(VehicleConnectRepository repository) {
        this.repository = repository;
    }

    /**
     * These private helpers let the lambdas call throwing methods, with the checked
     * RemotoApiException passed into the stream by the factory.
     */
    private void sendDeviceConfiguration2(String deviceNumber,
                                          String dealerId,
                                          String configurationId,
                                          Integer year,
                                          String vin) throws RemotoApiException {
        repository.sendDeviceConfiguration(deviceNumber, dealerId, configurationId, year, vin);
    }

    private ConfigurationResponse getModelConfiguration2(String modelId,
                                                         Integer year,
                                                         Integer limit,
                                                         Integer offset) throws RemotoApiException {
        return repository.getModelConfiguration(modelId, year, limit, offset);
    }

    private DeviceConfigurationState getDeviceConfigurationState2(String deviceNumber) throws RemotoApiException {
        return repository.getDeviceConfigurationState(deviceNumber);
    }

    private DevicePreliminaryFull getDevicePreliminary2(String deviceNumber,
                                                    String dealerId,
                                                    String vehicleId) throws RemotoApiException {
        return repository.getDevicePreliminary(deviceNumber, dealerId, vehicleId);
    }

    private ProofOfOwnershipInfo pullProofOfOwnership2(String deviceNumber) throws RemotoApiException {
        return repository.pullProofOfOwnership(deviceNumber);
    }

    private ProofOfOwnershipDeviceReadinessInfo getProofOfOwnershipReadiness2(String deviceNumber)
            throws RemotoApiException {
        return repository.getProofOfOwnershipReadiness(deviceNumber);
    }

    private void startProofOfOwnership2(String deviceNumber, String vehicleId) throws RemotoApiException {
        repository.startProofOfOwnership(deviceNumber, vehicleId);
    }

    @Override
    public Single<DevicePreliminaryFull> getDevicePreliminary(
            String deviceNumber,
            String dealerId,
            String vehicleId) {
        // Argument checks run inside the callable, so a null deviceNumber becomes a stream error,
        // not an exception from this method.
        return Single.fromCallable(() -> getDevicePreliminary2(deviceNumber, dealerId, vehicleId));
    }

    @Override
    public Single<ConfigurationResponse> getModelConfiguration(String modelId, Integer year, Integer limit, Integer offset) {
        return Single.fromCallable(() -> getModelConfiguration2(modelId, year, limit, offset));
    }

    @Override
    public Single<DeviceConfigurationState> getDeviceConfigurationState(String deviceNumber) {
        return Single.fromCallable(() -> getDeviceConfigurationState2(deviceNumber));
    }

    @Override
    public Completable startProofOfOwnership(String deviceNumber, String vehicleId) {
        // Void operations use b, so subscribers see only completion or an error.
        return Completable.fromAction(() -> startProofOfOwnership2(deviceNumber, vehicleId));
    }

    @Override
    public Single<ProofOfOwnershipDeviceReadinessInfo> getProofOfOwnershipReadiness(String deviceNumber) {
        return Single.fromCallable(() -> getProofOfOwnershipReadiness2(deviceNumber));
    }

    @Override
    public Completable sendDeviceConfiguration(String deviceNumber,
                                     String dealerId,
                                     String configurationId,
                                     Integer year,
                                     String vin) {
        return Completable.fromAction(() -> sendDeviceConfiguration2(deviceNumber, dealerId, configurationId, year, vin));
    }

    @Override
    public Single<ProofOfOwnershipInfo> pullProofOfOwnership(String deviceNumber) {
        return Single.fromCallable(() -> pullProofOfOwnership2(deviceNumber));
    }
}
