/*
 * Implements the vehicle-connect operations over the synchronous RemotoApiSync client. Each method
 * checks its arguments with a Utils check, makes one API call, and on a RemotoHttpException builds
 * a fresh ErrorHandler that maps HTTP status codes to types, then throws whatever that handler
 * produces. The Gson instance is handed to every such handler, and no other state is kept between
 * calls.
 */
package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.ConfigurationErrorResponseV2;
import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.DeviceConfigurationRequestV2;
import com.melvitec.sdk.model.DeviceConfigurationState;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.PreliminaryErrorResponseV1;
import com.melvitec.sdk.model.PreliminaryNotFoundErrorResponseV1;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;
import com.melvitec.sdk.model.ProofOfOwnershipPullErrorResponse;
import com.melvitec.sdk.model.ProofOfOwnershipReadinessErrorResponse;
import com.melvitec.sdk.model.ProofOfOwnershipStartErrorResponse;
import com.melvitec.sdk.model.ProofOfOwnershipStartRequest;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

public class VehicleConnectRepositoryImpl implements VehicleConnectRepository {

    /**
     * Blocking client that performs every request; HTTP failures from its calls are caught here as
     * RemotoHttpException.
     */
    private final RemotoApiSync remotoApiSync;
    /**
     * Handed to each ErrorHandler.Builder created on failure; this class uses it for nothing else.
     */
    private final Gson gson;

    public VehicleConnectRepositoryImpl(RemotoApiSync remotoApiSync, Gson gson) {
        this.remotoApiSync = remotoApiSync;
        this.gson = gson;
    }

    @Override
    public DevicePreliminaryFull getDevicePreliminary(String deviceNumber,
                                                  String dealerId,
                                                  String vehicleId) throws RemotoApiException {
        // vehicleId is optional (a car being added has none yet); one that is given must be valid.
        // deviceNumber and dealerId get no check here, so they reach the API unchecked.
        Utils.checkObjectId(vehicleId, "vehicleId is invalid, vehicleId = " + vehicleId);
        // The validity check sits outside the try, so an exception it throws skips the status
        // mapping below.
        try {
            return remotoApiSync.getDevicePreliminary(deviceNumber, dealerId, vehicleId);
        } catch (final RemotoHttpException e) {
            // Map HTTP status codes to the error body types they carry
            ErrorHandler.Builder errorHandlerBuilder;
            // A new builder per failure keeps these registrations local to this call, since each
            // method registers its own set of status codes.
            errorHandlerBuilder = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.registerError(404, PreliminaryNotFoundErrorResponseV1.class);
            errorHandlerBuilder.registerError(409, PreliminaryErrorResponseV1.class);
            throw errorHandlerBuilder.build().handle(e);
        }
    }

    @Override
    public ConfigurationResponse getModelConfiguration(String modelId, Integer year, Integer limit, Integer offset)
            throws RemotoApiException {
        // Uses checkValid, a different check from the checkNotNull and checkNotEmpty calls in the
        // other methods.
        Utils.checkValid(modelId, "modelId is invalid, modelId = " + modelId);
        try {
            // Boolean.TRUE is always passed as the third argument, so callers cannot choose it;
            // year, limit and offset go through as given, null included.
            return remotoApiSync.getConfigurations(modelId, year, Boolean.TRUE, limit, offset);
        } catch (final RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder;
            // No status code is registered, so the handler receives this failure with an empty
            // mapping.
            errorHandlerBuilder = new ErrorHandler.Builder(gson);
            throw errorHandlerBuilder.build().handle(e);
        }
    }

    @Override
    public DeviceConfigurationState getDeviceConfigurationState(String deviceNumber) throws RemotoApiException {
        Utils.checkNotNull(deviceNumber, "deviceNumber is null");
        try {
            // Only the configuration state of the fetched device configuration is returned; the
            // rest of the response is dropped.
            return remotoApiSync.getDeviceConfiguration(deviceNumber).getConfigurationState();
        } catch (final RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder;
            errorHandlerBuilder = new ErrorHandler.Builder(gson);
            // 404 maps to NotFoundException and 409 to the ConfigurationErrorResponseV2 type, the
            // same pair sendDeviceConfiguration registers.
            errorHandlerBuilder.registerError(404, NotFoundException.class);
            errorHandlerBuilder.registerError(409, ConfigurationErrorResponseV2.class);
            throw errorHandlerBuilder.build().handle(e);
        }
    }

    @Override
    public void startProofOfOwnership(String deviceNumber, String vehicleId) throws RemotoApiException {
        Utils.checkNotNull(deviceNumber, "deviceNumber is null");
        Utils.checkNotEmpty(vehicleId, "vehicleId is invalid, vehicleId = " + vehicleId);
        try {
            // vehicleId travels inside a ProofOfOwnershipStartRequest while deviceNumber is passed
            // as a separate argument.
            remotoApiSync.startProofOfOwnership(deviceNumber, new ProofOfOwnershipStartRequest(vehicleId));
        } catch (final RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder;
            errorHandlerBuilder = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.registerError(404, NotFoundException.class);
            errorHandlerBuilder.registerError(409, ProofOfOwnershipStartErrorResponse.class);
            throw errorHandlerBuilder.build().handle(e);
        }
    }

    @Override
    public ProofOfOwnershipDeviceReadinessInfo getProofOfOwnershipReadiness(String deviceNumber)
            throws RemotoApiException {
        Utils.checkNotNull(deviceNumber, "deviceNumber is null");
        try {
            return remotoApiSync.getProofOfOwnershipReadiness(deviceNumber);
        } catch (final RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder;
            errorHandlerBuilder = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.registerError(404, NotFoundException.class);
            // Readiness conflicts get their own type, distinct from the start and pull conflict
            // types.
            errorHandlerBuilder.registerError(409, ProofOfOwnershipReadinessErrorResponse.class);
            throw errorHandlerBuilder.build().handle(e);
        }
    }

    @Override
    public void sendDeviceConfiguration(String deviceNumber,
                                        String dealerId,
                                        String configurationId,
                                        Integer year,
                                        String vin) throws RemotoApiException {
        // All five arguments are checked before any request, so a failing check means nothing is
        // sent.
        Utils.checkNotNull(deviceNumber, "deviceNumber is null");
        Utils.checkNotEmpty(dealerId, "dealerId is invalid, dealerId = " + dealerId);
        Utils.checkNotEmpty(configurationId, "configurationId is invalid, configurationId = " + configurationId);
        Utils.checkNotNull(year, "year is null");
        Utils.checkNotNull(vin, "vin is null");
        try {
            // The four fields are wrapped in a DeviceConfigurationRequestV2 for the V2 call; any
            // return value of that call is ignored.
            remotoApiSync.postDeviceConfigurationV2(deviceNumber,
                    new DeviceConfigurationRequestV2(dealerId, configurationId, year, vin));
        } catch (final RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder;
            errorHandlerBuilder = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.registerError(404, NotFoundException.class);
            errorHandlerBuilder.registerError(409, ConfigurationErrorResponseV2.class);
            throw errorHandlerBuilder.build().handle(e);
        }
    }

    @Override
    public ProofOfOwnershipInfo pullProofOfOwnership(String deviceNumber) throws RemotoApiException {
        Utils.checkNotNull(deviceNumber, "deviceNumber is null");
        try {
            return remotoApiSync.getProofOfOwnership(deviceNumber);
        } catch (final RemotoHttpException e) {
            ErrorHandler.Builder errorHandlerBuilder;
            errorHandlerBuilder = new ErrorHandler.Builder(gson);
            errorHandlerBuilder.registerError(404, NotFoundException.class);
            // 409 maps to ProofOfOwnershipPullErrorResponse, the pull counterpart of the start and
            // readiness conflict types.
            errorHandlerBuilder.registerError(409, ProofOfOwnershipPullErrorResponse.class);
            throw errorHandlerBuilder.build().handle(e);
        }
    }
}
