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
import com.ralvadex.dm.lib.core.model.DateRange;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import g.a.j0.a;
import g.a.o;
import g.a.v;
import g.a.z;

import java.util.List;

import org.threeten.bp.d_2;

/**
 * Provides the health data and reports of the selected vehicle and keeps
 * the latest health data in the preference cache.
 */
public class VehicleHealthManager {
    /**
     * Holds the last date range set and replays it to new observers of observeHealthStatus.
     */
    private final a<DateRange> healthStatus = a.U0();
    private final VehicleTelematicsRepositoryRx telematicsRepository;
    private final UserVehicleStore vehicleRepository;
    private final PreferenceStore cache;
    private final VehicleInteractor healthSource;
    private boolean refreshing;
    /**
     * In-memory copy of the cached session; null means not loaded yet or cleared.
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

    /**
     * Blocks until the selection emits and reads the present value, so a vehicle must already be
     * selected.
     */
    private String getVehicleId() {
        return vehicleRepository.fetchSelection().y(Optional::get).d().getMembershipId();
    }

    private z loadVehicles(List<UserVehicle> vehicles) {
        return vehicleRepository.fetchSelection().N(g.a.i0.a.b()).y(Optional::get);
    }

    /**
     * Uses the selected vehicle when present; otherwise refreshes the vehicle list and reads the
     * selection again.
     */
    private v<UserVehicle> resolveVehicle(Optional<UserVehicle> selection) {
        if (selection.isPresent()) {
            return v.x(selection.get());
        } else {
            return vehicleRepository.refreshVehicles(true)
                .N(g.a.i0.a.b())
                .s(this::loadVehicles);
        }
    }

    /**
     * Records the last report id when the device reports one; without health data or a last report
     * it stores a first-start session.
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

    public v<VehicleAccessType> getAccessType() {
        return vehicleRepository.fetchSelection()
            .N(g.a.i0.a.b())
            .s(this::resolveVehicle)
            .y(UserVehicle::getAccessType)
            .B(g.a.a0.c.a.a());
    }

    public d_2 getVehicleDate() {
        final UserVehicle vehicle = vehicleRepository.fetchSelection()
            .y(Optional::get).d();

        return vehicle.getPurchaseDate();
    }

    /**
     * Reads from the cache only while nothing is held in memory; after a setHealthData(null) it
     * reads the cache again, where the key was just removed, so it stays null.
     */
    public SessionInfo getHealthData() {
        if (healthDataKey == null) {
            if (cache.contains(healthDataCacheKey())) {
                healthDataKey = cache.getObject(healthDataCacheKey(), SessionInfo.class);
            }
        }

        return healthDataKey;
    }

    public String healthDataCacheKey() {
        // With keySuffix unset, Java string concatenation yields "KEY_HEALTH_DATA" followed by
        // "null".
        return "KEY_HEALTH_DATA" + keySuffix;
    }

    public o<DateRange> observeHealthStatus() {
        return healthStatus.f0();
    }

    /**
     * With no id, gives the first report from getReports, or a NotFoundException error when the
     * list is empty.
     */
    public v<Report> getReport(@Nullable String reportId) {
        if (reportId == null) {
            return getReports().s(records -> {
                if (records.isEmpty()) {
                    return v.p(new NotFoundException());
                } else {
                    return v.x(records.get(0));
                }
            });
        } else {
            return telematicsRepository.getReport(getVehicleId(), reportId)
                .B(g.a.a0.c.a.a());
        }
    }

    public v<List<Report>> getReports() {
        return telematicsRepository.getReports(getVehicleId(), null, null);
    }

    public v<List<Report>> getReportsBetween(d_2 startLocal, d_2 endLocal) {
        return telematicsRepository.getReports(getVehicleId(), startLocal, endLocal);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Updates memory and cache together; null removes the cached entry instead of storing null.
     */
    public void setHealthData(@Nullable SessionInfo data) {
        healthDataKey = data;

        if (data == null) {
            cache.remove(healthDataCacheKey());
        } else {
            cache.putObject(healthDataCacheKey(), data, SessionInfo.class);
        }
    }

    public void setDateRange(org.threeten.bp.e_2 from, org.threeten.bp.e_2 to) {
        healthStatus.e(new DateRange(from, to));
    }

    /**
     * Completes once the device info is fetched and stored; the info itself is dropped.
     */
    public g.a.b refreshHealth() {
        return healthSource.getDeviceInfo(null)
            .o(this::applyDeviceInfo)
            .w();
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    public v<String> getSessionData(String vehicleUid, SessionSource source) {
        return telematicsRepository
            .startSession(getVehicleId(), source, vehicleUid)
            .B(g.a.a0.c.a.a());
    }
}
