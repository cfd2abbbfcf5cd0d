/*
 * Decorates another VehicleTelematicsRepositoryRx so that reactive calls for device settings,
 * state, location, commands, history, reports and sessions are subscribed on the injected
 * scheduler. Each reactive method passes its arguments unchanged to the wrapped repository and
 * appends subscribeOn. Results still arrive on whatever thread the wrapped source emits on unless
 * the caller adds observeOn. The one synchronous member, getFeedImageUrl, is forwarded directly
 * and runs on the caller's thread. The wrapper holds only the delegate and the scheduler.
 */
package com.ralvadex.dm.lib.scheduled;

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
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

import org.threeten.bp.Instant;

public class ScheduledVehicleTelematicsRepository implements VehicleTelematicsRepositoryRx {

    private final VehicleTelematicsRepositoryRx repository;
    private final Scheduler scheduler;

    /**
     * The fields are final and set once; a null scheduler would surface as an exception when a
     * method assembles its chain.
     */
    public ScheduledVehicleTelematicsRepository(VehicleTelematicsRepositoryRx repository, Scheduler scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Single<DeviceSettings> getDeviceSettings(String id) {
        return repository.getDeviceSettings(id).subscribeOn(scheduler);
    }

    @Override
    public Completable updateHistoryItemCategory(String id, String historyItemId, HistoryItemCategory category) {
        // Completes when the wrapped call completes; the category is not validated here.
        return repository.updateHistoryItemCategory(id, historyItemId, category).subscribeOn(scheduler);
    }

    @Override
    public Single<HistoryStatistics> getHistoryItemStatistics(String id, String historyItemId) {
        return repository.getHistoryItemStatistics(id, historyItemId).subscribeOn(scheduler);
    }

    @Override
    public String getFeedImageUrl(String id, String refId, Integer width, Integer height) {
        // This returns a String, not a reactive type, so there is nothing to schedule; any work
        // the wrapped method does happens on the calling thread.
        return repository.getFeedImageUrl(id, refId, width, height);
    }

    @Override
    public Single<InputStream> getFeedImageStream(String id, String refId, Integer width, Integer height) {
        // Only obtaining the stream is scheduled; reading from the returned InputStream happens
        // wherever the subscriber does it.
        return repository.getFeedImageStream(id, refId, width, height).subscribeOn(scheduler);
    }

    @Override
    public Single<DeviceCapabilitiesV1> getDeviceCapabilities(String id) {
        return repository.getDeviceCapabilities(id).subscribeOn(scheduler);
    }

    @Override
    public Single<DailyStatistics> getDailyStatistics(String id, Instant beginUtc, Instant endUtc) {
        // The range is passed as given, with no check that beginUtc precedes endUtc.
        return repository.getDailyStatistics(id, beginUtc, endUtc).subscribeOn(scheduler);
    }

    @Override
    public Single<DirectionLocation> getDeviceLocation(String id) {
        return repository.getDeviceLocation(id).subscribeOn(scheduler);
    }

    @Override
    public Single<List<HistoryItem>> getHistoryItems(String id,
                                                String cursor,
                                                String refId,
                                                Integer limit,
                                                Instant continuationDate,
                                                Instant offset,
                                                List<HistoryItemCategory> categories) {
        // Paging inputs such as cursor, limit, continuationDate and offset are forwarded
        // unchanged; no defaults are filled in here for null values.
        return repository.getHistoryItems(id, cursor, refId, limit, continuationDate, offset, categories).subscribeOn(scheduler);
    }

    @Override
    public Single<String> startSession(String id, SessionSource sessionSource, String platform) {
        // Emits the String that the wrapped repository returns for the started session.
        return repository.startSession(id, sessionSource, platform).subscribeOn(scheduler);
    }

    @Override
    public Single<DeviceInfoV1> getDeviceInfo(String id, Instant offset) {
        return repository.getDeviceInfo(id, offset).subscribeOn(scheduler);
    }

    @Override
    public Single<DeviceState> getDeviceState(String id) {
        return repository.getDeviceState(id).subscribeOn(scheduler);
    }

    @Override
    public Single<DeviceCommandInfo> sendDeviceCommand(String id, DeviceCommandType type) {
        // Sending is scheduled like the reads; nothing here retries or polls for the command's
        // outcome.
        return repository.sendDeviceCommand(id, type).subscribeOn(scheduler);
    }

    @Override
    public Completable deleteHistoryItem(String id, String historyItemId) {
        return repository.deleteHistoryItem(id, historyItemId).subscribeOn(scheduler);
    }

    @Override
    public Single<DeviceSettings> updateDeviceSettings(String id, DeviceSettings settings) {
        // Emits the DeviceSettings returned by the wrapped call, not the argument passed in.
        return repository.updateDeviceSettings(id, settings).subscribeOn(scheduler);
    }

    @Override
    public Single<DeviceCommandInfo> getDeviceCommandInfo(String id, String actionId) {
        return repository.getDeviceCommandInfo(id, actionId).subscribeOn(scheduler);
    }

    @Override
    public Single<Report> getReport(String id, String reportId) {
        return repository.getReport(id, reportId).subscribeOn(scheduler);
    }

    @Override
    public Single<HistoryItem> getHistoryItem(String id, String actionId) {
        return repository.getHistoryItem(id, actionId).subscribeOn(scheduler);
    }

    @Override
    public Single<List<Report>> getReports(String id, Instant beginUtc, Instant endUtc) {
        return repository.getReports(id, beginUtc, endUtc).subscribeOn(scheduler);
    }

    @Override
    public Single<List<HistoryItemEvent>> getHistoryItemEvents(String id,
                                                          String historyItemId,
                                                          List<HistoryActionType> types,
                                                          String locale,
                                                          Integer page) {
        // types, locale and page are forwarded unchanged, so a null page or an empty types list
        // reaches the wrapped repository as is.
        return repository.getHistoryItemEvents(id, historyItemId, types, locale, page).subscribeOn(scheduler);
    }

    @Override
    public Single<HistoryPath> getHistoryPath(String id, String historyItemId) {
        // Like every reactive method here, this adds only subscribeOn to the delegate's result.
        return repository.getHistoryPath(id, historyItemId).subscribeOn(scheduler);
    }

}
