/*
 * Synchronous telematics repository: each remote operation checks its arguments, forwards them to
 * RemotoApiSync and returns either the whole response or one part of it, such as the location or
 * the items list. Every call that reaches the network catches RemotoHttpException and builds a
 * fresh ErrorHandler. Each operation gives that handler its own status-to-type mappings; the
 * handler converts the failure into a RemotoApiException, which goes through
 * toOwnershipAwareException before it is thrown. Instances keep only final references set by the
 * constructor: gson is used only by the error handlers, and baseUrl only by getFeedImageUrl.
 */
package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.RemotoInstant;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.BaseErrorCode;
import com.melvitec.sdk.model.BaseErrorResponse;
import com.melvitec.sdk.model.ChangeHistoryItemRequest;
import com.melvitec.sdk.model.DailyStatistics;
import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceCommand;
import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandType;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.DeviceState;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.HistoryActionType;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.HistoryItemEvent;
import com.melvitec.sdk.model.HistoryPath;
import com.melvitec.sdk.model.HistoryStatistics;
import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.SessionSource;
import com.melvitec.sdk.model.SessionStartRequest;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.repo.vehicle.exception.AccessForbiddenException;
import com.melvitec.sdk.repo.vehicle.exception.GetReportErrorInfo;
import com.melvitec.sdk.repo.vehicle.exception.ProofOfOwnershipException;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;

public class VehicleTelematicsRepositoryImpl implements VehicleTelematicsRepository {

    /**
     * Section names passed as a one-element list in the second argument of
     * RemotoApiSync.getDeviceInfo by the getters that need one part of the device info:
     * CAPABILITIES by getDeviceCapabilities, LOCATION by getDeviceLocation and STATE by
     * getDeviceState.
     */
    static final String CAPABILITIES ="capabilities";
    static final String STATISTICS ="statistics";
    static final String LOCATION = "location";
    static final String STATE = "state";
    static final String SENSORS = "sensors";

    /**
     * Blocking API client; every network call in this class goes through it.
     */
    private final RemotoApiSync remotoApi;
    /**
     * Passed to each ErrorHandler.Builder created in the catch blocks and not used anywhere else
     * in this class.
     */
    private final Gson gson;
    /**
     * Prefix for getFeedImageUrl; the path is appended with no separator, so the value must end
     * with a slash for the path segment to join correctly.
     */
    private final String baseUrl;

    /**
     * Stores the three collaborators as given, without null checks.
     */
    public VehicleTelematicsRepositoryImpl(
            final RemotoApiSync remotoApi,
            final Gson gson,
            final String baseUrl) {
        this.remotoApi = remotoApi;
        this.gson = gson;
        this.baseUrl = baseUrl;
    }

    /**
     * Only a 409 conflict gets a mapping here, and it maps to BaseErrorResponse, the one type
     * toOwnershipAwareException looks into; no other status is mapped by this method.
     */
    @Override
    public DeviceSettings getDeviceSettings(final String deviceNumber) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            return remotoApi.getDeviceSettingsV1(deviceNumber);
        } catch (RemotoHttpException e) {
            // A new builder is made for each failure, so mappings registered here never carry over
            // into another operation's error handling.
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            // Conversion has to come first because the ownership check works on the converted
            // exception, not on the raw HTTP failure.
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Besides 409, a 403 maps to AccessForbiddenException and a 404 to NotFoundException, so a
     * forbidden or missing history item reaches the caller as its own exception type.
     */
    @Override
    public void updateHistoryItemCategory(
            final String deviceNumber,
            final String historyItemId,
            final HistoryItemCategory categoryToSet) throws RemotoApiException {

        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(historyItemId, "historyItemId is null");
            Utils.checkNotNull(categoryToSet, "categoryToSet is null");
            // The new category is sent wrapped in a ChangeHistoryItemRequest body; nothing from
            // the response is returned.
            remotoApi.putHistoryItem(
                    deviceNumber,
                    historyItemId,
                    new ChangeHistoryItemRequest(categoryToSet));
            return;
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN, AccessForbiddenException.class);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Returns the RemotoApiSync response object directly; unlike getHistoryItem, no 404 mapping is
     * registered, only the 409 conflict.
     */
    @Override
    public HistoryStatistics getHistoryItemStatistics(
            final String deviceNumber,
            final String historyItemId) throws RemotoApiException {

        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(historyItemId, "historyItemId is null");
            return remotoApi.getHistoryStatistics(deviceNumber, historyItemId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Builds the URL locally without any request, which is why it declares no RemotoApiException;
     * the checks still run, so a missing argument fails here too.
     */
    @Override
    public String getFeedImageUrl(
            final String deviceNumber,
            final String refId,
            final Integer width,
            final Integer height) {

        Utils.checkNotEmpty(deviceNumber,
                "deviceNumber is invalid, deviceNumber = " + deviceNumber);

        Utils.checkNotNull(refId, "refId is null");
        Utils.checkNotNull(width, "width is null");
        Utils.checkNotNull(height, "height is null");

        // Placeholders are replaced by plain string substitution with the values as given; for
        // example deviceNumber D1, refId r7, width 640 and height 480 give baseUrl followed by
        // telematics/devices/D1/feed/r7/image/640x480.
        return (baseUrl + "telematics/devices/{deviceNumber}/feed/{refId}/image/{width}x{height}")
                .replace("{deviceNumber}", deviceNumber)
                .replace("{refId}", refId)
                .replace("{width}", String.valueOf(width))
                .replace("{height}", String.valueOf(height));
    }

    /**
     * Unlike the other calls, the argument checks run before the try; the image has the same
     * parameters as getFeedImageUrl, and the returned stream reads the response body, so the
     * caller should close it once the image is read.
     */
    @Override
    public InputStream getFeedImageStream(
            final String deviceNumber,
            final String refId,
            final Integer width,
            final Integer height) throws RemotoApiException {

        Utils.checkNotEmpty(deviceNumber,
                "deviceNumber is invalid, deviceNumber = " + deviceNumber);

        Utils.checkNotNull(refId, "refId is null");
        Utils.checkNotNull(width, "width is null");
        Utils.checkNotNull(height, "height is null");

        try {
            return remotoApi.getFeedImage(deviceNumber, refId, width, height).byteStream();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    @Override
    public DeviceCapabilitiesV1 getDeviceCapabilities(final String deviceNumber) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            // Requests only the CAPABILITIES section, with the other optional arguments null, and
            // takes the capabilities from the returned DeviceInfoV1.
            final DeviceInfoV1 deviceInfo = remotoApi.getDeviceInfo(deviceNumber,
                    Collections.singletonList(CAPABILITIES),
                    null, null,
                    null);
            return deviceInfo.getCapabilities();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    @Override
    public DailyStatistics getDailyStatistics(final String deviceNumber, final Instant startDate, final Instant endDate) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            // Both bounds are checked for null before being wrapped in RemotoInstant, the type
            // RemotoApiSync takes for these time arguments.
            Utils.checkNotNull(startDate, "startDate is null");
            Utils.checkNotNull(endDate, "endDate is null");

            return remotoApi.getDailyStatistics(deviceNumber, new RemotoInstant(startDate), new RemotoInstant(endDate));
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    @Override
    public DirectionLocation getDeviceLocation(final String deviceNumber) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            // Same single-section request as getDeviceCapabilities, here with LOCATION; whatever
            // getLocation returns is passed back as is.
            return remotoApi
                    .getDeviceInfo(deviceNumber, Collections.singletonList(LOCATION), null, null, null)
                    .getLocation();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Only deviceNumber is validated; cursor, refId, size, the dates and the categories go to
     * getDeviceHistoryAggregate unchanged, nulls included.
     */
    @Override
    public List<HistoryItem> getHistoryItems(final String deviceNumber, final String cursor, final String refId, final Integer size, final Instant startDate, final Instant endDate, final List<HistoryItemCategory> categories) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            // Dates are passed as plain Instant here, not wrapped in RemotoInstant as in
            // getDailyStatistics, and only the items list of the aggregate response is returned.
            return remotoApi.getDeviceHistoryAggregate(deviceNumber, cursor, refId, size, startDate, endDate, categories).getItems();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * The session is started through startHealthCheck, and the id handed back is the report id
     * from its response; campaignId is not checked and may be null.
     */
    @Override
    public String startSession(final String deviceNumber, final SessionSource sessionSource, final String campaignId) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(sessionSource, "sessionSource is null");

            return remotoApi.startHealthCheck(deviceNumber, new SessionStartRequest(sessionSource, campaignId)).getReportId();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Passes no section list, unlike the single-section getters, and sends now as a RemotoInstant
     * in the last argument; now is not checked for null before being wrapped.
     */
    @Override
    public DeviceInfoV1 getDeviceInfo(final String deviceNumber, final Instant now) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            return remotoApi.getDeviceInfo(deviceNumber, null, null, null, new RemotoInstant(now));
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Same single-section pattern with STATE; only the state part of the device info is returned.
     */
    @Override
    public DeviceState getDeviceState(final String deviceNumber) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            return remotoApi
                    .getDeviceInfo(deviceNumber, Collections.singletonList(STATE), null, null, null)
                    .getState();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * The command type is wrapped in a DeviceCommand body, and the server's DeviceCommandInfo for
     * the posted command is returned.
     */
    @Override
    public DeviceCommandInfo sendDeviceCommand(final String deviceNumber, final DeviceCommandType deviceCommandType) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(deviceCommandType, "deviceCommandType is null");

            return remotoApi.postDeviceCommand(deviceNumber, new DeviceCommand(deviceCommandType));
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Uses the same 403, 404 and 409 mappings as updateHistoryItemCategory, the other write on a
     * single history item.
     */
    @Override
    public void deleteHistoryItem(final String deviceNumber, final String historyItemId) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(historyItemId, "historyItemId is null");

            remotoApi.deleteHistoryItem(deviceNumber, historyItemId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_FORBIDDEN, AccessForbiddenException.class);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Sends settingsUpdate as given and returns the settings from the response rather than the
     * argument.
     */
    @Override
    public DeviceSettings updateDeviceSettings(final String deviceNumber, final DeviceSettings settingsUpdate) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(settingsUpdate, "settingsUpdate is null");

            return remotoApi.updateDeviceSettings(deviceNumber, settingsUpdate);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * commandId goes through checkNotEmpty rather than checkNotNull, unlike the other ids here,
     * though its message says null; a 404 maps to NotFoundException.
     */
    @Override
    public DeviceCommandInfo getDeviceCommandInfo(final String deviceNumber, final String commandId) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotEmpty(commandId, "commandId is null");

            return remotoApi.getDeviceCommand(deviceNumber, commandId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Three mappings apply: 404 to NotFoundException, 409 to BaseErrorResponse and 410 Gone to
     * GetReportErrorInfo; no other operation here maps 410.
     */
    @Override
    public Report getReport(final String deviceNumber, final String reportId) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(reportId, "reportId is null");

            return remotoApi.getDeviceHealthReport(deviceNumber, reportId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            builder.mapStatus(HttpURLConnection.HTTP_GONE, GetReportErrorInfo.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * A 404 for the item maps to NotFoundException, alongside the usual 409 mapping.
     */
    @Override
    public HistoryItem getHistoryItem(final String deviceNumber, final String historyItemId) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(historyItemId, "historyItemId is null");

            return remotoApi.getHistoryItem(deviceNumber, historyItemId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * startDate and endDate are wrapped in RemotoInstant without the null checks
     * getDailyStatistics makes; the items list of the response is returned.
     */
    @Override
    public List<Report> getReports(final String deviceNumber, final Instant startDate, final Instant endDate) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            return remotoApi.getDeviceHealthReports(deviceNumber, new RemotoInstant(startDate), new RemotoInstant(endDate)).getItems();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * actionTypes, cursor and pageSize are forwarded unchecked, and only the items of the returned
     * page are given back.
     */
    @Override
    public List<HistoryItemEvent> getHistoryItemEvents(
            final String deviceNumber,
            final String historyItemId,
            final List<HistoryActionType> actionTypes,
            final String cursor,
            final Integer pageSize) throws RemotoApiException {

        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(historyItemId, "historyItemId is null");

            return remotoApi.getHistoryItemEvents(deviceNumber,
                    historyItemId,
                    actionTypes,
                    cursor,
                    pageSize).getItems();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * A 404 maps to NotFoundException, as in getHistoryItem.
     */
    @Override
    public HistoryPath getHistoryPath(final String deviceNumber, final String historyItemId) throws RemotoApiException {
        try {
            Utils.checkNotEmpty(deviceNumber,
                    "deviceNumber is invalid, deviceNumber = " + deviceNumber);

            Utils.checkNotNull(historyItemId, "historyItemId is null");

            return remotoApi.getHistoryPath(deviceNumber, historyItemId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            builder.mapStatus(HttpURLConnection.HTTP_CONFLICT, BaseErrorResponse.class);
            throw toOwnershipAwareException(builder.build().toApiException(e));
        }
    }

    /**
     * Replaces a BaseErrorResponse whose error code is PROOF_OF_OWNERSHIP_REQUIRED with a
     * ProofOfOwnershipException carrying the same message, and returns any other exception
     * unchanged. For example, a 409 with that code comes out as ProofOfOwnershipException, a 409
     * with another code stays a BaseErrorResponse, and a 404 stays a NotFoundException where that
     * status is mapped.
     */
    RemotoApiException toOwnershipAwareException(final RemotoApiException apiException) {
        if (apiException instanceof BaseErrorResponse) {
            final BaseErrorResponse errorResponse = (BaseErrorResponse) apiException;
            if (errorResponse.getError().getCode() == BaseErrorCode.PROOF_OF_OWNERSHIP_REQUIRED) {
                return new ProofOfOwnershipException(errorResponse.getMessage());
            }
        }
        return apiException;
    }

}
