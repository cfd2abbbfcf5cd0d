/*
 * Maps each app setting to a fixed key in one PreferenceStore and reads it back with a fallback:
 * strings fall back to null, flags to false, string sets to an empty set, and the history and
 * dealer filters to a fresh default object. Objects go through the store's getObject and putObject
 * together with their class. The distance units and the two location-on-screen flags combine
 * several keys, as noted where they are read and written. The insurance, maintenance and parts
 * records are loaded and saved by their own storage helpers, which receive this instance.
 */
package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceDetailsRecord;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRecordStore;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsKt;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsRecord;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsDetailStorage;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsDetailsRecord;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehicles;
import com.ralvadex.dm.lib.history.filter.HistoryFilter;

import java.util.Collections;
import java.util.Set;

import org.threeten.bp.LocalDate;

/**
 * Implementation of property store based on preferences
 *
 */
public class AppPreferences implements AppPreferences2 {

    /**
     * The single store behind every key; getPreferences hands out this same object, so code
     * writing through it shares the keys read here.
     */
    private final PreferenceStore storage;

    public AppPreferences(PreferenceStore storage) {
        this.storage = storage;
    }

    /**
     * Each getter repeats its setter's key as a literal. Changing one side alone leaves the stored
     * value unreachable, and PreferencesManager's migration writes through these same setters.
     */
    @Override
    public void setGcmToken(String token) {
        storage.putString2("gcm_token", token);
    }

    @Override
    public String getGcmToken() {
        return storage.getString("gcm_token", null);
    }

    @Override
    public void setLastFirstName(String lastName) {
        storage.putString2("last_first_name", lastName);
    }

    @Override
    public String getLastFirstName() {
        return storage.getString("last_first_name", null);
    }

    @Override
    public void setLastSecondName(String lastName) {
        storage.putString2("last_second_name", lastName);
    }

    @Override
    public String getLastSecondName() {
        return storage.getString("last_second_name", null);
    }

    @Override
    public void setPhoneNumber(String phone) {
        storage.putString2("phone", phone);
    }

    @Override
    public String getPhoneNumber() {
        return storage.getString("phone", null);
    }

    @Override
    public void setSelectedCountry(String country) {
        storage.putString2("selected_country", country);
    }

    @Override
    public String getSelectedCountry() {
        return storage.getString("selected_country", null);
    }

    @Override
    public void setCurrentVehicleId(String vehicleId) {
        storage.putString2("current_user_vehicle_id", vehicleId);
    }

    @Override
    public String getCurrentVehicleId() {
        return storage.getString("current_user_vehicle_id", null);
    }

    @Override
    public void setVehiclesWithShownEditDialog(Set<String> vehicles) {
        storage.putStringSet2("vehicle_ids_with_shown_edit_car_dialog", vehicles);
    }

    @Override
    public Set<String> getVehiclesWithShownEditDialog() {
        // When nothing is stored this returns Collections.emptySet(), which is immutable, so a
        // caller adding an id must copy the set before passing it to the setter.
        final Set<String> set = storage.getStringSet("vehicle_ids_with_shown_edit_car_dialog");
        return set == null ? Collections.emptySet() : set;
    }

    @Override
    public void setTelematicsRccCarId(String carId) {
        storage.putString2("telematics_rcc_car_id", carId);
    }

    @Override
    public String getTelematicsRccCarId() {
        return storage.getString("telematics_rcc_car_id", null);
    }

    @Override
    public void setTelematicsCarId(String telematicsCarId) {
        storage.putString2("telematics_car_id", telematicsCarId);
    }

    @Override
    public String getTelematicsCarId() {
        return storage.getString("telematics_car_id", null);
    }

    /**
     * Writes both flags, so after either select call exactly one of the two is true.
     */
    @Override
    public void selectKilometers() {
        storage.putBoolean2("kilometers_chosen", true);
        storage.putBoolean2("miles_chosen", false);
    }

    /**
     * Until selectKilometers or selectMiles has run, both this and isMilesChosen return false.
     */
    @Override
    public boolean isKilometersChosen() {
        return storage.getBoolean("kilometers_chosen", false);
    }

    @Override
    public void selectMiles() {
        storage.putBoolean2("miles_chosen", true);
        storage.putBoolean2("kilometers_chosen", false);
    }

    @Override
    public boolean isMilesChosen() {
        return storage.getBoolean("miles_chosen", false);
    }

    @Override
    public boolean canAskLocationPermission() {
        // Unset means false, which makes both location-on-screen getters below return true.
        return storage.getBoolean("can_ask_location_permission", false);
    }

    @Override
    public void setCanAskLocationPermission(boolean canAsk) {
        storage.putBoolean2("can_ask_location_permission", canAsk);
    }

    @Override
    public boolean isLocationOnDealerScreen() {
        // The stored flag counts only while asking is allowed. A fresh store has
        // can_ask_location_permission false, so this returns true whatever
        // location_on_dealer_screen holds; once asking is allowed, an unset flag reads false.
        if (canAskLocationPermission()) {
            return storage.getBoolean("location_on_dealer_screen", false);
        } else {
            return true;
        }
    }

    @Override
    public void setLocationOnDealerScreen(boolean onLocationScreen) {
        storage.putBoolean2("location_on_dealer_screen", onLocationScreen);
    }

    @Override
    public boolean isLocationOnRoadAssistScreen() {
        // Same rule as the dealer screen, with its own key.
        if (canAskLocationPermission()) {
            return storage.getBoolean("location_on_roadassist_screen", false);
        } else {
            return true;
        }
    }

    @Override
    public void setLocationOnRoadAssistScreen(boolean onLocationScreen) {
        storage.putBoolean2("location_on_roadassist_screen", onLocationScreen);
    }

    @Override
    public LocalDate getMembershipNotificationDate() {
        // No default date is supplied here, unlike the two filters; an absent key yields whatever
        // the store's getObject returns, and the poo date works the same way.
        return storage.getObject("membership_notification_date", LocalDate.class);
    }

    @Override
    public void setMembershipNotificationDate(LocalDate date) {
        storage.putObject("membership_notification_date", date, LocalDate.class);
    }

    @Override
    public LocalDate getPooNotificationDate() {
        return storage.getObject("poo_notification_date", LocalDate.class);
    }

    @Override
    public void setPooNotificationDate(LocalDate date) {
        storage.putObject("poo_notification_date", date, LocalDate.class);
    }

    @Override
    public HistoryFilter getHistoryFilter() {
        final HistoryFilter f = storage.getObject("history_filter", HistoryFilter.class);
        // The default filter is not written back, so changes to it persist only after
        // setHistoryFilter is called.
        return f == null ? new HistoryFilter() : f;
    }

    @Override
    public void setHistoryFilter(HistoryFilter filter) {
        storage.putObject("history_filter", filter, HistoryFilter.class);
    }

    @Override
    public boolean isLocationTrackingMessageHidden() {
        return storage.getBoolean("hide_location_tracking_message", false);
    }

    @Override
    public void setLocationTrackingMessageHidden(boolean hidden) {
        storage.putBoolean2("hide_location_tracking_message", hidden);
    }

    @Override
    public DealerFilter getDealersFilter() {
        final DealerFilter f = storage.getObject("dealers_filter_json", DealerFilter.class);
        // Same fallback as the history filter: a new DealerFilter that is not saved.
        return f == null ? new DealerFilter() : f;
    }

    @Override
    public void setDealersFilter(DealerFilter filter) {
        storage.putObject("dealers_filter_json", filter, DealerFilter.class);
    }

    @Override
    public long getAppExitTime() {
        // Long.MAX_VALUE when never set, so an unset exit time compares as later than any real
        // time.
        return storage.getLong("app_exit_time", Long.MAX_VALUE);
    }

    @Override
    public void setAppExitTime(long time) {
        storage.putLong2("app_exit_time", time);
    }

    @Override
    public Set<String> getDisabledNewsProviders() {
        final Set<String> set = storage.getStringSet("news_providers_disabled");
        // Same empty-set fallback as the vehicle ids, and the same immutable result.
        return set == null ? Collections.emptySet() : set;
    }

    @Override
    public void setDisabledNewsProviders(Set<String> providers) {
        storage.putStringSet2("news_providers_disabled", providers);
    }

    @Override
    public boolean isFingerprintUsed() {
        return storage.getBoolean("fingerprint_used2", false);
    }

    @Override
    public void setFingerprintUsed(boolean value) {
        storage.putBoolean2("fingerprint_used2", value);
    }

    @Override
    public void setFingerprintPermissionState(PermissionState state) {
        storage.putObject("KEY_FINGERPRINT_PERMISSION_STATE", state, PermissionState.class);
    }

    @Override
    public PermissionState getFingerprintPermissionState() {
        // No default state is supplied, unlike the filters; an unset key yields whatever the
        // store's getObject returns.
        return storage.getObject("KEY_FINGERPRINT_PERMISSION_STATE", PermissionState.class);
    }

    @Override
    public String getFingerprintPin() {
        return storage.getString("fingerprint_pin2", null);
    }

    @Override
    public void setFingerprintPin(String token) {
        storage.putString2("fingerprint_pin2", token);
    }

    @Override
    public String getUserId() {
        return storage.getString("user_id", null);
    }

    @Override
    public void setUserId(String userId) {
        storage.putString2("user_id", userId);
    }

    @Override
    public void clear() {
        // Delegates entirely to the store's clear; nothing here limits it to the keys this class
        // names.
        storage.clear();
    }

    /**
     * @return user's storage
     */
    @Override
    public PreferenceStore getPreferences() {
        // Returns the store itself, so writes through it skip the defaults and the paired-key
        // handling of this class.
        return storage;
    }

    @Override
    public CachedVehicles.Filled getComparedCars() {
        return storage.getObject("KEY_SHOP_COMPARED_CARS", CachedVehicles.Filled.class);
    }

    @Override
    public void setComparedCars(CachedVehicles.Filled comparedCars) {
        // A null argument removes the key instead of storing a null object, so a later read finds
        // no entry.
        if (comparedCars != null) {
            storage.putObject("KEY_SHOP_COMPARED_CARS", comparedCars, CachedVehicles.Filled.class);
        } else {
            storage.remove2("KEY_SHOP_COMPARED_CARS");
        }
    }

    // Insurance

    @Override
    public InsuranceDetailsRecord getInsuranceDetails() {
        // InsuranceRecordStore gets this instance rather than the raw store and does the loading
        // and saving itself; the maintenance and parts records below follow the same pattern.
        return InsuranceRecordStore.loadRecord(this);
    }

    @Override
    public void setInsuranceDetails(InsuranceDetailsRecord record) {
        InsuranceRecordStore.saveRecord(this, record);
    }

    // Maintenance

    @Override
    public MaintenanceDetailsRecord getMaintenanceDetails() {
        return MaintenanceDetailsKt.getMaintenanceDetailsRecord(this);
    }

    @Override
    public void setMaintenanceDetails(MaintenanceDetailsRecord record) {
        MaintenanceDetailsKt.setMaintenanceDetailsRecord(this, record);
    }

    // Parts and accessories request

    @Override
    public PartsDetailsRecord getRecord() {
        return PartsDetailStorage.loadRecord(this);
    }

    @Override
    public void setRecord(PartsDetailsRecord record) {
        PartsDetailStorage.saveRecord(this, record);
    }

}
