package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.DailyStatistics;
import com.melvitec.sdk.model.DeviceCapabilitiesV1;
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * A wrapper of {@link VehicleTelematicsRepository}.
 */
public class VehicleTelematicsRepositoryRxImpl implements VehicleTelematicsRepositoryRx {

    /**
     * All work is delegated to this synchronous repository; this class adds no validation or error
     * mapping of its own.
     */
    private final VehicleTelematicsRepository repository;


    public VehicleTelematicsRepositoryRxImpl(final VehicleTelematicsRepository repository) {
        this.repository = repository;
    }

    /**
     * These private helpers exist so each lambda calls a single method that declares
     * RemotoApiException; the checked exception then surfaces as an error of the returned v or b.
     */
    private DailyStatistics fetchDailyStatistics(String deviceNumber, Instant startDate, Instant endDate) throws RemotoApiException {
        return this.repository.getDailyStatistics(deviceNumber, startDate, endDate);
    }

    private DeviceCapabilitiesV1 fetchDeviceCapabilities(String deviceNumber) throws RemotoApiException {
        return this.repository.getDeviceCapabilities(deviceNumber);
    }

    private DeviceInfoV1 fetchDeviceInfo(String deviceNumber, Instant now) throws RemotoApiException {
        return this.repository.getDeviceInfo(deviceNumber, now);
    }

    private DirectionLocation fetchDeviceLocation(String deviceNumber) throws RemotoApiException {
        return this.repository.getDeviceLocation(deviceNumber);
    }

    private DeviceSettings fetchDeviceSettings(String deviceNumber) throws RemotoApiException {
        return this.repository.getDeviceSettings(deviceNumber);
    }

    private DeviceState fetchDeviceState(String deviceNumber) throws RemotoApiException {
        return this.repository.getDeviceState(deviceNumber);
    }

    private Report fetchReport(String deviceNumber, String reportId) throws RemotoApiException {
        return this.repository.getReport(deviceNumber, reportId);
    }

    /**
     * Raw List return types here are unchecked but hold what the repository returned for the typed
     * public methods.
     */
    private List fetchReports(String deviceNumber, Instant startDate, Instant endDate) throws RemotoApiException {
        return this.repository.getReports(deviceNumber, startDate, endDate);
    }

    private List fetchHistoryItems(String deviceNumber, String cursor, String refId, Integer size, Instant startDate, Instant endDate, List list) throws RemotoApiException {
        return this.repository.getHistoryItems(deviceNumber, cursor, refId, size, startDate, endDate, list);
    }

    private HistoryItem fetchHistoryItem(String deviceNumber, String historyItemId) throws RemotoApiException {
        return this.repository.getHistoryItem(deviceNumber, historyItemId);
    }

    /**
     * senderRefId is passed as the repository's cursor argument.
     */
    private List fetchHistoryItemEvents(String deviceNumber, String historyItemId, List list, String senderRefId, Integer size) throws RemotoApiException {
        return this.repository.getHistoryItemEvents(deviceNumber, historyItemId, list, senderRefId, size);
    }

    private InputStream fetchFeedImageStream(String deviceNumber, String refId, Integer width, Integer height) throws RemotoApiException {
        return this.repository.getFeedImageStream(deviceNumber, refId, width, height);
    }

    private HistoryStatistics fetchHistoryItemStatistics(String deviceNumber, String historyItemId) throws RemotoApiException {
        return this.repository.getHistoryItemStatistics(deviceNumber, historyItemId);
    }


    private HistoryPath fetchHistoryPath(String deviceNumber, String historyItemId) throws RemotoApiException {
        return this.repository.getHistoryPath(deviceNumber, historyItemId);
    }

    private DeviceCommandInfo fetchSendDeviceCommand(String deviceNumber, DeviceCommandType deviceCommandType) throws RemotoApiException {
        return this.repository.sendDeviceCommand(deviceNumber, deviceCommandType);
    }

    private String fetchStartSession(String deviceNumber, SessionSource sessionSource, String campaignId) throws RemotoApiException {
        return this.repository.startSession(deviceNumber, sessionSource, campaignId);
    }


    private DeviceSettings fetchUpdateDeviceSettings(String deviceNumber, DeviceSettings settingsUpdate) throws RemotoApiException {
        return this.repository.updateDeviceSettings(deviceNumber, settingsUpdate);
    }

    private void fetchUpdateHistoryItemCategory(String deviceNumber, String historyItemId, HistoryItemCategory categoryToSet) throws RemotoApiException {
        this.repository.updateHistoryItemCategory(deviceNumber, historyItemId, categoryToSet);
    }


    private void fetchDeleteHistoryItem(String deviceNumber, String historyItemId) throws RemotoApiException {
        this.repository.deleteHistoryItem(deviceNumber, historyItemId);
    }


    private DeviceCommandInfo fetchDeviceCommandInfo(String deviceNumber, String commandId) throws RemotoApiException {
        return this.repository.getDeviceCommandInfo(deviceNumber, commandId);
    }

    @Override
    public Single<DeviceSettings> getDeviceSettings(final String deviceNumber) {
        // The call runs only on subscription and again on each new subscription, so resubscribing
        // repeats the request.
        return Single.fromCallable(() -> fetchDeviceSettings(deviceNumber));
    }

    @Override
    public Completable updateHistoryItemCategory(final String deviceNumber, final String historyItemId, final HistoryItemCategory categoryToSet) {
        // b.w completes with no value once the update returns, or fails with the exception thrown.
        return Completable.fromAction(() -> fetchUpdateHistoryItemCategory(deviceNumber, historyItemId, categoryToSet));
    }

    @Override
    public Single<HistoryStatistics> getHistoryItemStatistics(final String deviceNumber, final String historyItemId) {
        return Single.fromCallable(() -> fetchHistoryItemStatistics(deviceNumber, historyItemId));
    }


    @Override
    public String getFeedImageUrl(final String deviceNumber, final String refId, final Integer width, final Integer height) {
        // Not deferred: argument validation runs immediately and can throw to the caller directly.
        return this.repository.getFeedImageUrl(deviceNumber, refId, width, height);
    }

    @Override
    public Single<InputStream> getFeedImageStream(final String deviceNumber, final String refId, final Integer width, final Integer height) {
        // The stream reaches the subscriber open; closing it remains the subscriber's
        // responsibility.
        return Single.fromCallable(() -> fetchFeedImageStream(deviceNumber, refId, width, height));
    }

    @Override
    public Single<DeviceCapabilitiesV1> getDeviceCapabilities(final String deviceNumber) {
        return Single.fromCallable(() -> fetchDeviceCapabilities(deviceNumber));
    }

    @Override
    public Single<DailyStatistics> getDailyStatistics(final String deviceNumber, final Instant startDate, final Instant endDate) {
        return Single.fromCallable(() -> fetchDailyStatistics(deviceNumber, startDate, endDate));
    }

    @Override
    public Single<DirectionLocation> getDeviceLocation(final String deviceNumber) {
        return Single.fromCallable(() -> fetchDeviceLocation(deviceNumber));
    }

    @Override
    public Single<List<HistoryItem>> getHistoryItems(final String deviceNumber, final String cursor, final String refId, final Integer size, final Instant startDate, final Instant endDate, final List<HistoryItemCategory> categories) {
        return Single.fromCallable(() -> fetchHistoryItems(deviceNumber, cursor, refId, size, startDate, endDate, categories));
    }

    @Override
    public Single<String> startSession(final String deviceNumber, final SessionSource sessionSource, final String campaignId) {
        return Single.fromCallable(() -> fetchStartSession(deviceNumber, sessionSource, campaignId));
    }

    @Override
    public Single<DeviceInfoV1> getDeviceInfo(final String deviceNumber, final Instant now) {
        return Single.fromCallable(() -> fetchDeviceInfo(deviceNumber, now));
    }

    @Override
    public Single<DeviceState> getDeviceState(final String deviceNumber) {
        return Single.fromCallable(() -> fetchDeviceState(deviceNumber));
    }

    @Override
    public Single<DeviceCommandInfo> sendDeviceCommand(final String deviceNumber, final DeviceCommandType deviceCommandType) {
        // Resubscribing sends the command again, since the send is not cached.
        return Single.fromCallable(() -> fetchSendDeviceCommand(deviceNumber, deviceCommandType));
    }

    @Override
    public Completable deleteHistoryItem(final String deviceNumber, final String historyItemId) {
        // Each subscription sends another delete request; a second one can fail with
        // NotFoundException.
        return Completable.fromAction(() -> fetchDeleteHistoryItem(deviceNumber, historyItemId));
    }

    @Override
    public Single<DeviceSettings> updateDeviceSettings(final String deviceNumber, final DeviceSettings settingsUpdate) {
        return Single.fromCallable(() -> fetchUpdateDeviceSettings(deviceNumber, settingsUpdate));
    }

    @Override
    public Single<DeviceCommandInfo> getDeviceCommandInfo(final String deviceNumber, final String commandId) {
        return Single.fromCallable(() -> fetchDeviceCommandInfo(deviceNumber, commandId));
    }

    @Override
    public Single<Report> getReport(final String deviceNumber, final String reportId) {
        return Single.fromCallable(() -> fetchReport(deviceNumber, reportId));
    }

    @Override
    public Single<HistoryItem> getHistoryItem(final String deviceNumber, final String historyItemId) {
        return Single.fromCallable(() -> fetchHistoryItem(deviceNumber, historyItemId));
    }

    @Override
    public Single<List<Report>> getReports(final String deviceNumber, final Instant startDate, final Instant endDate) {
        return Single.fromCallable(() -> fetchReports(deviceNumber, startDate, endDate));
    }

    @Override
    public Single<List<HistoryItemEvent>> getHistoryItemEvents(final String deviceNumber,
                                                                        final String historyItemId,
                                                                        final List<HistoryActionType> actionTypes,
                                                                        final String senderRefId,
                                                                        final Integer size) {
        return Single.fromCallable(() -> fetchHistoryItemEvents(deviceNumber, historyItemId, actionTypes, senderRefId, size));
    }

    @Override
    public Single<HistoryPath> getHistoryPath(final String deviceNumber, final String historyItemId) {
        return Single.fromCallable(() -> fetchHistoryPath(deviceNumber, historyItemId));
    }

}
