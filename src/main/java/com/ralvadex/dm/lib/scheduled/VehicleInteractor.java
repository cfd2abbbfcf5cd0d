package com.ralvadex.dm.lib.scheduled;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.ralvadex.dm.lib.features.errors.HistoryEventEntry;

import g.a.f_2;
import g.a.j0.b;
import g.a.o;
import g.a.v;
import g.a.z;

import java.util.List;

import org.threeten.bp.d_2;

/**
 * Runs telematics calls against the user's connected vehicle. Each public query first resolves the
 * device number, then calls the repository with it.
 */
public class VehicleInteractor {
    private final UserVehiclesRepositoryRx userVehiclesRepository;
    private final VehicleTelematicsRepositoryRx telematicsRepository;

    /**
     * These subjects take no initial value, so observers only see events emitted after they
     * subscribe.
     */
    private final b<String> subjectVehicleId = b.U0();
    private final b<HistoryEventEntry> subjectHistoryEvent = b.U0();

    public VehicleInteractor(UserVehiclesRepositoryRx userVehiclesRepository,
                             VehicleTelematicsRepositoryRx telematicsRepository) {
        this.userVehiclesRepository = userVehiclesRepository;
        this.telematicsRepository = telematicsRepository;
    }

    /**
     * Uses the first vehicle with a non-null device number. An empty list or one with no device
     * numbers fails the Single with IllegalStateException, and every call built on this fails the
     * same way.
     */
    public v<String> getConnectedVehicleId() {
        return userVehiclesRepository.getVehicles()
                .s(vehicles -> {
                    String id = null;
                    for (Vehicle vehicle : vehicles) {
                        if (vehicle.getDeviceNumber() != null) {
                            id = vehicle.getDeviceNumber();
                            break;
                        }
                    }
                    if (id == null) {
                        return v.p(new IllegalStateException("There is no connected vehicle in userVehiclesRepository#getVehicles"));
                    }
                    return v.x(id);
                });

    }

    public v<DailyStatistics> getDailyStatistics(d_2 start, d_2 end) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getDailyStatisticsById(start, end, vehicleKey));
    }

    /**
     * Emits after each successful addHistoryItem.
     */
    public o<HistoryEventEntry> observeHistoryEvents() {
        return subjectHistoryEvent.f0();
    }

    public v<DeviceCapabilitiesV1> getDeviceCapabilities() {
        return getConnectedVehicleId()
                .s(this::getDeviceCapabilitiesById);
    }

    /**
     * Despite the name, this emits the history item id passed to deleteHistoryItem after that
     * delete succeeds.
     */
    public o<String> observeVehicleIds() {
        return subjectVehicleId.f0();
    }

    public v<DeviceInfoV1> getDeviceInfo(d_2 date) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getDeviceInfoById(date, vehicleKey));
    }

    public v<DeviceCommandInfo> getDeviceCommandInfo(DeviceCommandType type) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getDeviceCommandInfoById(type, vehicleKey));
    }

    public v<DirectionLocation> getDirectionLocation() {
        return getConnectedVehicleId()
                .s(this::getDirectionLocationById);
    }

    public v<DeviceSettings> updateDeviceSettings(DeviceSettings settings) {
        return getConnectedVehicleId()
                .s(vehicleKey -> updateDeviceSettingsById(settings, vehicleKey));
    }

    /*DeviceSettings*/
    public v<DeviceSettings> getDeviceSettings() {
        return getConnectedVehicleId()
                .s(this::getDeviceSettingsById);
    }

    public v<DeviceState> getDeviceState() {
        return getConnectedVehicleId()
                .s(this::getDeviceStateById);
    }

    public v<List<HistoryItem>> getHistoryItems(String dateMode,
                                                String orderMode,
                                                Integer events,
                                                d_2 startDate,
                                                d_2 endDate,
                                                List<HistoryItemCategory> categories) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getHistoryItemsById(dateMode, orderMode, events, startDate, endDate, categories, vehicleKey));
    }

    /**
     * The 720 by 288 size matches getVehicleMapImageById. Change both together.
     */
    public String getVehicleMapUrl(String vehicleId, String historyItemId) {
        return telematicsRepository.getFeedImageUrl(vehicleId, historyItemId, 720, 288);
    }

    public v<HistoryItem> getHistoryItem(String id) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getHistoryItemById(id, vehicleKey));
    }

    public v<List<HistoryItemEvent>> getHistoryEvents(String id,
                                                      List<HistoryActionType> types,
                                                      String sort,
                                                      Integer time) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getHistoryEventsForVehicle(id, types, sort, time, vehicleKey));
    }

    /**
     * The image stream is decoded into a Bitmap. A stream BitmapFactory cannot decode yields null.
     */
    public v<Bitmap> getVehicleMapImage(String id) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getVehicleMapImageById(id, vehicleKey))
                .y(BitmapFactory::decodeStream);
    }

    public v<HistoryStatistics> getHistoryStatistics(String id) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getHistoryStatisticsById(id, vehicleKey));
    }

    public v<HistoryPath> getHistoryPath(String id) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getHistoryPathById(id, vehicleKey));
    }


    private z getDailyStatisticsById(d_2 start, d_2 end, String key) {
        return telematicsRepository.getDailyStatistics(key, start, end);
    }

    private z getDeviceCapabilitiesById(String vehicleKey) {
        return telematicsRepository.getDeviceCapabilities(vehicleKey);
    }

    private z getDeviceInfoById(d_2 date, String key) {
        return telematicsRepository.getDeviceInfo(key, date);
    }

    private z getDirectionLocationById(String vehicleKey) {
        return telematicsRepository.getDeviceLocation(vehicleKey);
    }

    private z getDeviceSettingsById(final String vehicleKey) {
        return telematicsRepository.getDeviceSettings(vehicleKey);
    }

    private z getDeviceStateById(String vehicleKey) {
        return telematicsRepository.getDeviceState(vehicleKey);
    }

    /**
     * The first two parameters are named in the opposite order from those in getHistoryItems, but
     * the values pass through by position. The repository receives dateMode then orderMode.
     */
    private z getHistoryItemsById(String order,
                                  String dateMode,
                                  Integer events,
                                  d_2 start,
                                  d_2 end,
                                  List<HistoryItemCategory> categories,
                                  final String vehicleKey) {
        return telematicsRepository.getHistoryItems(vehicleKey, order, dateMode, events, start, end, categories);
    }

    private z getHistoryItemById(String id, final String vehicleKey) {
        return telematicsRepository.getHistoryItem(vehicleKey, id);
    }

    private z getHistoryEventsForVehicle(String id, List<HistoryActionType> types, String sort, Integer time, final String vehicleKey) {
        return telematicsRepository.getHistoryItemEvents(vehicleKey, id, types, sort, time);
    }

    private z getVehicleMapImageById(String id, final String vehicleKey) {
        return telematicsRepository.getFeedImageStream(vehicleKey, id, 720, 288);
    }

    private z getHistoryStatisticsById(String id, final String vehicleKey) {
        return telematicsRepository.getHistoryItemStatistics(vehicleKey, id);
    }

    private z getHistoryPathById(String id, final String vehicleKey) {
        return telematicsRepository.getHistoryPath(vehicleKey, id);
    }

    private z getDeviceCommandInfoById(DeviceCommandType type, final String vehicleKey) {
        return telematicsRepository.sendDeviceCommand(vehicleKey, type);
    }

    private z updateDeviceSettingsById(DeviceSettings settings, final String vehicleKey) {
        return telematicsRepository.updateDeviceSettings(vehicleKey, settings);
    }

    private f_2 addHistoryItemById(String id, HistoryItemCategory category, final String vehicleKey) {
        return telematicsRepository.updateHistoryItemCategory(vehicleKey, id, category);
    }

    private void emitHistoryEvent(String id, HistoryItemCategory category) {
        subjectHistoryEvent.e(new HistoryEventEntry(id, category));
    }

    private void emitVehicleId(String vehicleId) {
        subjectVehicleId.e(vehicleId);
    }

    private f_2 deleteHistoryItemById(String id, final String vehicleKey) {
        return telematicsRepository.deleteHistoryItem(vehicleKey, id);
    }

    private z getDeviceCommandInfoByCommand(String commandId, final String vehicleKey) {
        return telematicsRepository.getDeviceCommandInfo(vehicleKey, commandId);
    }

    /**
     * The event is emitted only after the category update completes. A failure emits nothing.
     */
    public g.a.b addHistoryItem(String id, HistoryItemCategory category) {
        return getConnectedVehicleId()
                .t(vehicleKey -> addHistoryItemById(id, category, vehicleKey))
                .p(() -> emitHistoryEvent(id, category));
    }

    /**
     * Emits the deleted item's id, not a vehicle id, once the delete completes.
     */
    public g.a.b deleteHistoryItem(String id) {
        return getConnectedVehicleId()
                .t(vehicleKey -> deleteHistoryItemById(id, vehicleKey))
                .p(() -> emitVehicleId(id));
    }

    public v<DeviceCommandInfo> getCommandInfo(String commandId) {
        return getConnectedVehicleId()
                .s(vehicleKey -> getDeviceCommandInfoByCommand(commandId, vehicleKey));
    }

}
