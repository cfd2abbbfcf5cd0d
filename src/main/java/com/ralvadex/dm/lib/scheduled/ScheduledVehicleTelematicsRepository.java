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

import g.a.b;
import g.a.u;
import g.a.v;

import java.io.InputStream;
import java.util.List;

import org.threeten.bp.d_2;

/**
 * Delegating wrapper for telematics calls; every returned source except the plain URL string is
 * moved onto the given scheduler.
 */
public class ScheduledVehicleTelematicsRepository implements VehicleTelematicsRepositoryRx {

    private final VehicleTelematicsRepositoryRx repository;
    private final u scheduler;

    public ScheduledVehicleTelematicsRepository(VehicleTelematicsRepositoryRx repository, u scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public v<DeviceSettings> getDeviceSettings(String id) {
        return repository.getDeviceSettings(id).N(scheduler);
    }

    @Override
    public b updateHistoryItemCategory(String id, String id1, HistoryItemCategory category) {
        return repository.updateHistoryItemCategory(id, id1, category).H(scheduler);
    }

    @Override
    public v<HistoryStatistics> getHistoryItemStatistics(String id, String id1) {
        return repository.getHistoryItemStatistics(id, id1).N(scheduler);
    }

    @Override
    public String getFeedImageUrl(String id, String id1, Integer width, Integer height) {
        // Returns a String directly, not a reactive source, so no scheduler applies and the call
        // runs on the caller's thread.
        return repository.getFeedImageUrl(id, id1, width, height);
    }

    @Override
    public v<InputStream> getFeedImageStream(String id, String id1, Integer width, Integer height) {
        // The stream is produced on the scheduler, but reading and closing it is up to the
        // subscriber.
        return repository.getFeedImageStream(id, id1, width, height).N(scheduler);
    }

    @Override
    public v<DeviceCapabilitiesV1> getDeviceCapabilities(String id) {
        return repository.getDeviceCapabilities(id).N(scheduler);
    }

    @Override
    public v<DailyStatistics> getDailyStatistics(String id, d_2 beginUtc, d_2 endUtc) {
        // The begin and end times are passed as given; this wrapper does not check or reorder
        // them.
        return repository.getDailyStatistics(id, beginUtc, endUtc).N(scheduler);
    }

    @Override
    public v<DirectionLocation> getDeviceLocation(String id) {
        return repository.getDeviceLocation(id).N(scheduler);
    }

    @Override
    public v<List<HistoryItem>> getHistoryItems(String id,
                                                String code,
                                                String code1,
                                                Integer limit,
                                                d_2 continuationDate,
                                                d_2 offset,
                                                List<HistoryItemCategory> categories) {
        // Paging values such as limit, continuationDate and offset pass through unchanged; null
        // handling belongs to the wrapped repository.
        return repository.getHistoryItems(id, code, code1, limit, continuationDate, offset, categories).N(scheduler);
    }

    @Override
    public v<String> startSession(String id, SessionSource sessionSource, String platform) {
        return repository.startSession(id, sessionSource, platform).N(scheduler);
    }

    @Override
    public v<DeviceInfoV1> getDeviceInfo(String id, d_2 offset) {
        return repository.getDeviceInfo(id, offset).N(scheduler);
    }

    @Override
    public v<DeviceState> getDeviceState(String id) {
        return repository.getDeviceState(id).N(scheduler);
    }

    @Override
    public v<DeviceCommandInfo> sendDeviceCommand(String id, DeviceCommandType type) {
        // Sending a command yields command info rather than a Completable; its later status is
        // read via getDeviceCommandInfo.
        return repository.sendDeviceCommand(id, type).N(scheduler);
    }

    @Override
    public b deleteHistoryItem(String id, String id1) {
        // Deletion emits no value, hence the Completable form with H.
        return repository.deleteHistoryItem(id, id1).H(scheduler);
    }

    @Override
    public v<DeviceSettings> updateDeviceSettings(String id, DeviceSettings settings) {
        return repository.updateDeviceSettings(id, settings).N(scheduler);
    }

    @Override
    public v<DeviceCommandInfo> getDeviceCommandInfo(String id, String actionId) {
        return repository.getDeviceCommandInfo(id, actionId).N(scheduler);
    }

    @Override
    public v<Report> getReport(String id, String reportId) {
        return repository.getReport(id, reportId).N(scheduler);
    }

    @Override
    public v<HistoryItem> getHistoryItem(String id, String actionId) {
        return repository.getHistoryItem(id, actionId).N(scheduler);
    }

    @Override
    public v<List<Report>> getReports(String id, d_2 beginUtc, d_2 endUtc) {
        return repository.getReports(id, beginUtc, endUtc).N(scheduler);
    }

    @Override
    public v<List<HistoryItemEvent>> getHistoryItemEvents(String id,
                                                          String id1,
                                                          List<HistoryActionType> types,
                                                          String locale,
                                                          Integer page) {
        // A null locale, page or types list is forwarded as is.
        return repository.getHistoryItemEvents(id, id1, types, locale, page).N(scheduler);
    }

    @Override
    public v<HistoryPath> getHistoryPath(String id, String id1) {
        return repository.getHistoryPath(id, id1).N(scheduler);
    }

}
