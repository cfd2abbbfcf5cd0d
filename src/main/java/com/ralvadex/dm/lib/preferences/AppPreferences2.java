/*
 * Declares the persisted app settings: user identity and push token, fingerprint and
 * location-permission state, current and telematics vehicle ids, distance units, app exit time,
 * screen filters, notification dates, news and country choices and compared cars. It also inherits
 * the parts, maintenance and insurance record accessors and a preferences provider, and maps the
 * insurance record onto extra names through default methods.
 */
package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;
import com.ralvadex.dm.lib.features.requests.insurance.data.RecordHolder;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsHolder;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsDetailStore;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehicles;
import com.ralvadex.dm.lib.history.filter.HistoryFilter;
import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState;

import java.util.Set;

import org.threeten.bp.LocalDate;

public interface AppPreferences2 extends
        PreferencesProvider,
        MaintenanceDetailsHolder,
        RecordHolder,
        PartsDetailStore
{
    void setUserId(String userId);
    String getUserId();
    void setPhoneNumber(String number);
    String getPhoneNumber();
    void setLastFirstName(String lastName);
    String getLastFirstName();
    void setLastSecondName(String lastFirstName);
    String getLastSecondName();
    void setGcmToken(String token);
    String getGcmToken();
    void setFingerprintUsed(boolean fingerprintUsed);
    boolean isFingerprintUsed();
    void setFingerprintPin(String pin);
    void setFingerprintPermissionState(PermissionState fingerprintPermissionState);
    PermissionState getFingerprintPermissionState();
    String getFingerprintPin();
    void setCanAskLocationPermission(boolean canAskLocationPermission);
    boolean canAskLocationPermission();
    void setCurrentVehicleId(String currentVehicleId);
    String getCurrentVehicleId();
    void setTelematicsCarId(String id);
    String getTelematicsCarId();
    void setTelematicsRccCarId(String id);
    String getTelematicsRccCarId();
    /**
     * Units are kept as two separate flags; in SharedPrefsAppPreferences both read false until a
     * select method runs, and each select sets its own flag true and the other false.
     */
    void selectKilometers();
    void selectMiles();
    boolean isKilometersChosen();
    boolean isMilesChosen();
    /**
     * In SharedPrefsAppPreferences this wipes every stored setting at once, so each getter
     * afterwards returns its default.
     */
    void clear();
    /**
     * AppStartTracker reads the exit time once when it is built and writes it back through
     * setAppExitTime.
     */
    void setAppExitTime(long appExitTime);
    long getAppExitTime();
    Set<String> getVehiclesWithShownEditDialog();
    void setVehiclesWithShownEditDialog(Set<String> vehicleIds);
    void setLocationOnDealerScreen(boolean locationOnDealerScreen);
    boolean isLocationOnDealerScreen();
    void setLocationTrackingMessageHidden(boolean value);
    boolean isLocationTrackingMessageHidden();
    void setLocationOnRoadAssistScreen(boolean locationOnRoadAssistScreen);
    boolean isLocationOnRoadAssistScreen();
    void setDealersFilter(DealerFilter filter);
    DealerFilter getDealersFilter();
    void setHistoryFilter(HistoryFilter filter);
    HistoryFilter getHistoryFilter();
    /**
     * Notification dates come back null when they were never set.
     */
    void setPooNotificationDate(LocalDate date);
    LocalDate getPooNotificationDate();
    void setMembershipNotificationDate(LocalDate date);
    LocalDate getMembershipNotificationDate();
    void setDisabledNewsProviders(Set<String> disabledNewsProviders);
    Set<String> getDisabledNewsProviders();
    void setSelectedCountry(String id);
    String getSelectedCountry();
    void setComparedCars(CachedVehicles.Filled cars);
    CachedVehicles.Filled getComparedCars();

    /** The insurance request record under the names the preferences class also uses. */
    default com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceDetailsRecord getInsuranceRecord() {
        // Forwards to the inherited getInsuranceDetails, so an implementer needs to supply only
        // that pair; SharedPrefsAppPreferences overrides this method anyway.
        return getInsuranceDetails();
    }

    /**
     * Forwards to setInsuranceDetails, so saving under either name stores the same record.
     */
    default void setRecord2(com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceDetailsRecord record) {
        setInsuranceDetails(record);
    }
}
