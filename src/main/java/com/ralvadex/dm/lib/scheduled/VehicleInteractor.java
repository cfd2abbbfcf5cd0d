/*
 * Runs telematics calls against the user's connected vehicle. Almost every public method first
 * calls getConnectedVehicleId, which re-reads the user vehicles list on each subscription. It then
 * flatMaps the found device number into a private helper that calls the telematics repository.
 * getVehicleMapUrl is the one exception: it uses the ID the caller passes. Two PublishSubjects
 * broadcast side effects. A successful addHistoryItem is pushed to observeHistoryEvents, and a
 * successful deleteHistoryItem pushes the deleted item's ID to observeVehicleIds.
 */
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

import io.reactivex.CompletableSource;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import org.threeten.bp.Instant;

public class VehicleInteractor {
    private final UserVehiclesRepositoryRx userVehiclesRepository;
    private final VehicleTelematicsRepositoryRx telematicsRepository;

    /**
     * PublishSubjects keep no history: only observers subscribed at the moment of emission see a
     * value, and late subscribers miss earlier events.
     */
    private final PublishSubject<String> subjectVehicleId = PublishSubject.create();
    private final PublishSubject<HistoryEventEntry> subjectHistoryEvent = PublishSubject.create();

    public VehicleInteractor(UserVehiclesRepositoryRx userVehiclesRepository,
                             VehicleTelematicsRepositoryRx telematicsRepository) {
        this.userVehiclesRepository = userVehiclesRepository;
        this.telematicsRepository = telematicsRepository;
    }

    public Single<String> getConnectedVehicleId() {
        // The key is the device number of the first vehicle that has one. For vehicles [A: null,
        // B: "d1", C: "d2"] the result is "d1". An empty list, or one where no vehicle has a
        // device number, makes the Single fail with IllegalStateException, and every dependent
        // call fails with it.
        return userVehiclesRepository.getVehicles()
                .flatMap(vehicles -> {
                    String id = null;
                    for (Vehicle vehicle : vehicles) {
                        if (vehicle.getDeviceNumber() != null) {
                            id = vehicle.getDeviceNumber();
                            break;
                        }
                    }
                    if (id == null) {
                        return Single.error(new IllegalStateException("There is no connected vehicle in userVehiclesRepository#getVehicles"));
                    }
                    return Single.just(id);
                });

    }

    public Single<DailyStatistics> getDailyStatistics(Instant start, Instant end) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getDailyStatisticsById(start, end, vehicleKey));
    }

    public Observable<HistoryEventEntry> observeHistoryEvents() {
        // hide() exposes the subject only as an Observable, so subscribers cannot push events into
        // it.
        return subjectHistoryEvent.hide();
    }

    public Single<DeviceCapabilitiesV1> getDeviceCapabilities() {
        return getConnectedVehicleId()
                .flatMap(this::getDeviceCapabilitiesById);
    }

    public Observable<String> observeVehicleIds() {
        return subjectVehicleId.hide();
    }

    public Single<DeviceInfoV1> getDeviceInfo(Instant date) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getDeviceInfoById(date, vehicleKey));
    }

    public Single<DeviceCommandInfo> getDeviceCommandInfo(DeviceCommandType type) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getDeviceCommandInfoById(type, vehicleKey));
    }

    public Single<DirectionLocation> getDirectionLocation() {
        return getConnectedVehicleId()
                .flatMap(this::getDirectionLocationById);
    }

    public Single<DeviceSettings> updateDeviceSettings(DeviceSettings settings) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> updateDeviceSettingsById(settings, vehicleKey));
    }

    /*DeviceSettings*/
    public Single<DeviceSettings> getDeviceSettings() {
        return getConnectedVehicleId()
                .flatMap(this::getDeviceSettingsById);
    }

    public Single<DeviceState> getDeviceState() {
        return getConnectedVehicleId()
                .flatMap(this::getDeviceStateById);
    }

    public Single<List<HistoryItem>> getHistoryItems(String dateMode,
                                                String orderMode,
                                                Integer events,
                                                Instant startDate,
                                                Instant endDate,
                                                List<HistoryItemCategory> categories) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getHistoryItemsById(dateMode, orderMode, events, startDate, endDate, categories, vehicleKey));
    }

    public String getVehicleMapUrl(String vehicleId, String historyItemId) {
        // Builds the URL synchronously from the given vehicleId without the connected-vehicle
        // lookup. It uses the same 720 by 288 size as getVehicleMapImage.
        return telematicsRepository.getFeedImageUrl(vehicleId, historyItemId, 720, 288);
    }

    public Single<HistoryItem> getHistoryItem(String id) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getHistoryItemById(id, vehicleKey));
    }

    public Single<List<HistoryItemEvent>> getHistoryEvents(String id,
                                                      List<HistoryActionType> types,
                                                      String sort,
                                                      Integer time) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getHistoryEventsForVehicle(id, types, sort, time, vehicleKey));
    }

    /**
     * The map image is fetched as a stream and decoded to a Bitmap. If the stream can't be
     * decoded, decodeStream returns null, and RxJava's map turns that null into an error.
     */
    public Single<Bitmap> getVehicleMapImage(String id) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getVehicleMapImageById(id, vehicleKey))
                .map(BitmapFactory::decodeStream);
    }

    public Single<HistoryStatistics> getHistoryStatistics(String id) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getHistoryStatisticsById(id, vehicleKey));
    }

    public Single<HistoryPath> getHistoryPath(String id) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getHistoryPathById(id, vehicleKey));
    }


    /**
     * The helpers return raw SingleSource, so the flatMap in each public method compiles to its
     * declared result type without a cast. The element type is therefore not checked at compile
     * time.
     */
    private SingleSource getDailyStatisticsById(Instant start, Instant end, String key) {
        return telematicsRepository.getDailyStatistics(key, start, end);
    }

    private SingleSource getDeviceCapabilitiesById(String vehicleKey) {
        return telematicsRepository.getDeviceCapabilities(vehicleKey);
    }

    private SingleSource getDeviceInfoById(Instant date, String key) {
        return telematicsRepository.getDeviceInfo(key, date);
    }

    private SingleSource getDirectionLocationById(String vehicleKey) {
        return telematicsRepository.getDeviceLocation(vehicleKey);
    }

    private SingleSource getDeviceSettingsById(final String vehicleKey) {
        return telematicsRepository.getDeviceSettings(vehicleKey);
    }

    private SingleSource getDeviceStateById(String vehicleKey) {
        return telematicsRepository.getDeviceState(vehicleKey);
    }

    private SingleSource getHistoryItemsById(String order,
                                  String dateMode,
                                  Integer events,
                                  Instant start,
                                  Instant end,
                                  List<HistoryItemCategory> categories,
                                  final String vehicleKey) {
        return telematicsRepository.getHistoryItems(vehicleKey, order, dateMode, events, start, end, categories);
    }

    private SingleSource getHistoryItemById(String id, final String vehicleKey) {
        return telematicsRepository.getHistoryItem(vehicleKey, id);
    }

    private SingleSource getHistoryEventsForVehicle(String id, List<HistoryActionType> types, String sort, Integer time, final String vehicleKey) {
        return telematicsRepository.getHistoryItemEvents(vehicleKey, id, types, sort, time);
    }

    private SingleSource<java.io.InputStream> getVehicleMapImageById(String id, final String vehicleKey) {
        // Requests the same 720 by 288 image that getVehicleMapUrl addresses.
        return telematicsRepository.getFeedImageStream(vehicleKey, id, 720, 288);
    }

    private SingleSource getHistoryStatisticsById(String id, final String vehicleKey) {
        return telematicsRepository.getHistoryItemStatistics(vehicleKey, id);
    }

    private SingleSource getHistoryPathById(String id, final String vehicleKey) {
        return telematicsRepository.getHistoryPath(vehicleKey, id);
    }

    /**
     * getDeviceCommandInfo(type) goes through this helper, so calling it sends a command of that
     * type to the device rather than only reading info.
     */
    private SingleSource getDeviceCommandInfoById(DeviceCommandType type, final String vehicleKey) {
        return telematicsRepository.sendDeviceCommand(vehicleKey, type);
    }

    private SingleSource updateDeviceSettingsById(DeviceSettings settings, final String vehicleKey) {
        return telematicsRepository.updateDeviceSettings(vehicleKey, settings);
    }

    /**
     * Adding a history item is done by updating that item's category in the telematics repository.
     */
    private CompletableSource addHistoryItemById(String id, HistoryItemCategory category, final String vehicleKey) {
        return telematicsRepository.updateHistoryItemCategory(vehicleKey, id, category);
    }

    private void emitHistoryEvent(String id, HistoryItemCategory category) {
        subjectHistoryEvent.onNext(new HistoryEventEntry(id, category));
    }

    private void emitVehicleId(String vehicleId) {
        subjectVehicleId.onNext(vehicleId);
    }

    private CompletableSource deleteHistoryItemById(String id, final String vehicleKey) {
        return telematicsRepository.deleteHistoryItem(vehicleKey, id);
    }

    /**
     * Unlike the helper above, this one reads info for an existing command ID and sends nothing.
     */
    private SingleSource getDeviceCommandInfoByCommand(String commandId, final String vehicleKey) {
        return telematicsRepository.getDeviceCommandInfo(vehicleKey, commandId);
    }

    /**
     * The event is emitted only after the repository completes. A lookup or update error ends the
     * Completable with no event.
     */
    public io.reactivex.Completable addHistoryItem(String id, HistoryItemCategory category) {
        return getConnectedVehicleId()
                .flatMapCompletable(vehicleKey -> addHistoryItemById(id, category, vehicleKey))
                .doOnComplete(() -> emitHistoryEvent(id, category));
    }

    /**
     * On success, the deleted history item's ID, not a vehicle ID, is pushed to observeVehicleIds
     * subscribers.
     */
    public io.reactivex.Completable deleteHistoryItem(String id) {
        return getConnectedVehicleId()
                .flatMapCompletable(vehicleKey -> deleteHistoryItemById(id, vehicleKey))
                .doOnComplete(() -> emitVehicleId(id));
    }

    public Single<DeviceCommandInfo> getCommandInfo(String commandId) {
        return getConnectedVehicleId()
                .flatMap(vehicleKey -> getDeviceCommandInfoByCommand(commandId, vehicleKey));
    }

}
