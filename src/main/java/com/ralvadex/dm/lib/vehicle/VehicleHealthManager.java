/*
 * Serves the selected vehicle's access type, purchase date, reports and telematics sessions, and
 * keeps the current SessionInfo both in memory and in the preference store. Most calls first
 * resolve the selected vehicle from UserVehicleStore, several of them by blocking, and pass its
 * membership id to the telematics repository. refreshHealth fetches device info and stores either
 * the last report's session or a first-start session, and getHealthData reads it back, loading it
 * from the cache on first use. The cache key ends with keySuffix, so the suffix set at the time of
 * a call decides which entry is read or written.
 */
package com.ralvadex.dm.lib.vehicle;

import androidx.annotation.Nullable;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.LastReportInfo;
import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.SessionSource;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.model.VehicleHealthState;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.ralvadex.dm.lib.core.dates.DateRange;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Provides the health data and reports of the selected vehicle and keeps
 * the latest health data in the preference cache.
 */
public class VehicleHealthManager {
    /**
     * Replays the latest range to each new subscriber; it holds no value until setDateRange runs.
     */
    private final BehaviorSubject<DateRange> healthStatus = BehaviorSubject.create();
    private final VehicleTelematicsRepositoryRx telematicsRepository;
    private final UserVehicleStore vehicleRepository;
    private final PreferenceStore cache;
    private final VehicleInteractor healthSource;
    /**
     * A flag that is only stored and returned here; no call in this class checks it.
     */
    private boolean refreshing;
    /**
     * In-memory copy of the cached SessionInfo. Null means it is not loaded yet or nothing is
     * stored, and it is reset whenever the key suffix changes.
     */
    private SessionInfo healthDataKey;
    private String keySuffix; // appended to the health data cache key

    public VehicleHealthManager(
        VehicleTelematicsRepositoryRx telematicsRepository,
        UserVehicleStore vehicleRepository,
        PreferenceStore cache,
        VehicleInteractor healthSource
    ) {
        this.telematicsRepository = telematicsRepository;
        this.vehicleRepository = vehicleRepository;
        this.cache = cache;
        this.healthSource = healthSource;
    }

    private String getVehicleId() {
        // Blocks the calling thread until the stored selection is read.
        return vehicleRepository.fetchSelection().map(Optional::get).blockingGet().getMembershipId();
    }

    /**
     * After the vehicle list is refreshed, reads the stored selection again and unwraps it on the
     * IO scheduler.
     */
    private SingleSource loadVehicles(List<UserVehicle> vehicles) {
        return vehicleRepository.fetchSelection().subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(Optional::get);
    }

    /**
     * A present selection is returned as it is. An empty one triggers refreshVehicles(true) and
     * then a second read of the selection, both on the IO scheduler.
     */
    private Single<UserVehicle> resolveVehicle(Optional<UserVehicle> selection) {
        if (selection.isPresent()) {
            return Single.just(selection.get());
        } else {
            return vehicleRepository.refreshVehicles(true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::loadVehicles);
        }
    }

    /**
     * Stores a current-report session when the device health has a last report. If either the
     * health state or its last report is null, it stores a first-start session.
     */
    private void applyDeviceInfo(DeviceInfoV1 deviceInfo) {
        VehicleHealthState health = deviceInfo.getHealth();
        if (health != null) {
            LastReportInfo lastReport = health.getLastReport();
            if (lastReport != null) {
                setHealthData(SessionInfo.createCurrentReport(lastReport.getReportId()));
                return;
            }
        }
        setHealthData(SessionInfo.createFirstStart());
    }

    /**
     * Reading and resolving the selection run on the IO scheduler; the access type is delivered on
     * the main thread.
     */
    public Single<VehicleAccessType> getAccessType() {
        return vehicleRepository.fetchSelection()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap(this::resolveVehicle)
            .map(UserVehicle::getAccessType)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Blocking read of the selected vehicle's purchase date.
     */
    public Instant getVehicleDate() {
        final UserVehicle vehicle = vehicleRepository.fetchSelection()
            .map(Optional::get).blockingGet();

        return vehicle.getPurchaseDate();
    }

    public SessionInfo getHealthData() {
        // The cache is checked only while the in-memory value is null, so once a value is held
        // later reads skip the cache. If the key is absent, null is returned and the next call
        // checks again.
        if (healthDataKey == null) {
            if (cache.contains(healthDataCacheKey())) {
                healthDataKey = cache.getObject(healthDataCacheKey(), SessionInfo.class);
            }
        }

        return healthDataKey;
    }

    public String healthDataCacheKey() {
        // For example, a suffix of "_7" gives the key "KEY_HEALTH_DATA_7".
        return "KEY_HEALTH_DATA" + keySuffix;
    }

    public Observable<DateRange> observeHealthStatus() {
        // hide() exposes the subject as a plain Observable, so callers cannot push ranges into it.
        return healthStatus.hide();
    }

    public Single<Report> getReport(@Nullable String reportId) {
        // With no id, all reports are fetched and the first one is returned, or NotFoundException
        // is raised if the list is empty. With an id, that one report is fetched; only this path
        // switches to the main thread.
        if (reportId == null) {
            return getReports().flatMap(records -> {
                if (records.isEmpty()) {
                    return Single.error(new NotFoundException());
                } else {
                    return Single.just(records.get(0));
                }
            });
        } else {
            return telematicsRepository.getReport(getVehicleId(), reportId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    public Single<List<Report>> getReports() {
        return telematicsRepository.getReports(getVehicleId(), null, null);
    }

    /**
     * getVehicleId runs when this method is called, not when the Single is subscribed, so the
     * blocking selection read happens on the caller's thread.
     */
    public Single<List<Report>> getReportsBetween(Instant startLocal, Instant endLocal) {
        return telematicsRepository.getReports(getVehicleId(), startLocal, endLocal);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setHealthData(@Nullable SessionInfo data) {
        // Memory and cache are updated together; null clears both, so getHealthData returns null
        // until a new value is set.
        healthDataKey = data;

        if (data == null) {
            cache.remove(healthDataCacheKey());
        } else {
            cache.putObject(healthDataCacheKey(), data, SessionInfo.class);
        }
    }

    public void setDateRange(org.threeten.bp.LocalDate from, org.threeten.bp.LocalDate to) {
        // Each call emits the new range to current observers and becomes the value replayed to
        // later ones.
        healthStatus.onNext(new DateRange(from, to));
    }

    public io.reactivex.Completable refreshHealth() {
        // Only success updates the stored session, so if getDeviceInfo fails, the Completable
        // errors and the old session stays in place.
        return healthSource.getDeviceInfo(null)
            .doOnSuccess(this::applyDeviceInfo)
            .ignoreElement();
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
        // Drops the in-memory session so that the next getHealthData reads the entry stored under
        // the new key.
        healthDataKey = null;
    }

    /**
     * The session result is delivered on the main thread.
     */
    public Single<String> getSessionData(String vehicleUid, SessionSource source) {
        return telematicsRepository
            .startSession(getVehicleId(), source, vehicleUid)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
