/*
 * Stores app settings in one private SharedPreferences file named after the package, under fixed
 * string keys. Strings, booleans, longs and string sets are written with apply, which updates the
 * in-memory copy at once and saves to disk in the background. Getters return a default when a key
 * is absent. Filters and compared cars are saved as Gson JSON and dates as ISO text. The request
 * records are handled by static store helpers that receive this object, and getPreferences exposes
 * a PlainPreferences wrapper over the same file.
 */
package com.ralvadex.dm.lib.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceDetailsRecord;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRecordStore;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsKt;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsRecord;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsDetailStorage;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsDetailsRecord;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehicles;
import com.ralvadex.dm.lib.history.filter.HistoryFilter;
import com.ralvadex.dm.lib.u.h.a;
import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState;
import com.ralvadex.dm.lib.storage.kv.PlainPreferences;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import org.threeten.bp.LocalDate;
import com.ralvadex.dm.lib.inject.BindingAnnotation;

public class SharedPrefsAppPreferences implements AppPreferences2 {

    private final SharedPreferences prefs;
    private final PlainPreferences appStartStore;
    private final Gson gson;

    
    public SharedPrefsAppPreferences(@a Context context, Gson gson) {
        // With mode 0 (private to the app), the file name is the package name plus "-prefs". Every
        // key below lives in this one file, and the wrapper built next wraps it too.
        this.prefs = context.getSharedPreferences(context.getPackageName() + "-prefs", 0);
        this.gson = gson;
        // Built once and returned by every getPreferences call, over the same SharedPreferences
        // object.
        this.appStartStore = new PlainPreferences(prefs, gson);
    }

    @Override
    public void setUserId(String userId) {
        // Like every setter here, apply makes the value visible to the next get at once. Passing
        // null for a string removes the key, so the getter then falls back to null.
        prefs.edit().putString("user_id", userId).apply();
    }

    @Override
    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    @Override
    public void setPhoneNumber(String phone) {
        prefs.edit().putString("phone", phone).apply();
    }

    @Override
    public String getPhoneNumber() {
        return prefs.getString("phone", null);
    }

    @Override
    public void setLastFirstName(String name) {
        prefs.edit().putString("last_first_name", name).apply();
    }

    @Override
    public String getLastFirstName() {
        return prefs.getString("last_first_name", null);
    }

    @Override
    public void setLastSecondName(String name) {
        prefs.edit().putString("last_second_name", name).apply();
    }

    @Override
    public String getLastSecondName() {
        return prefs.getString("last_second_name", null);
    }

    @Override
    public void setGcmToken(String token) {
        prefs.edit().putString("gcm_token", token).apply();
    }

    @Override
    public String getGcmToken() {
        return prefs.getString("gcm_token", null);
    }

    @Override
    public void setTelematicsCarId(String id) {
        prefs.edit().putString("telematics_car_id", id).apply();
    }

    @Override
    public String getTelematicsCarId() {
        return prefs.getString("telematics_car_id", null);
    }

    @Override
    public void setFingerprintPin(String pin) {
        // The key ends in 2 and must match the one read in getFingerprintPin below.
        prefs.edit().putString("fingerprint_pin2", pin).apply();
    }

    @Override
    public void setCanAskLocationPermission(boolean value) {
        prefs.edit().putBoolean("can_ask_location_permission", value).apply();
    }

    @Override
    public boolean canAskLocationPermission() {
        // Defaults to false until set, and the two location-screen getters below treat false as a
        // reason to report true.
        return prefs.getBoolean("can_ask_location_permission", false);
    }

    @Override
    public void setCurrentVehicleId(String currentVehicleId) {
        prefs.edit().putString("current_user_vehicle_id", currentVehicleId).apply();
    }

    @Override
    public String getCurrentVehicleId() {
        return prefs.getString("current_user_vehicle_id", null);
    }

    @Override
    public void setTelematicsRccCarId(String id) {
        prefs.edit().putString("telematics_rcc_car_id", id).apply();
    }

    @Override
    public String getTelematicsRccCarId() {
        return prefs.getString("telematics_rcc_car_id", null);
    }

    @Override
    public void setAppExitTime(long appExitTime) {
        prefs.edit().putLong("app_exit_time", appExitTime).apply();
    }

    @Override
    public long getAppExitTime() {
        // Long.MAX_VALUE means the time was never stored. AppStartTracker subtracts it from the
        // current time, which gives a negative gap that never counts as an expired session.
        return prefs.getLong("app_exit_time", Long.MAX_VALUE);
    }

    @Override
    public Set<String> getVehiclesWithShownEditDialog() {
        // The default is a fresh empty set. A stored set comes straight from SharedPreferences,
        // which expects callers not to change it, so build a new set and pass it to the setter
        // instead.
        return prefs.getStringSet("vehicle_ids_with_shown_edit_car_dialog", new HashSet<>());
    }

    @Override
    public void setVehiclesWithShownEditDialog(Set<String> s) {
        prefs.edit().putStringSet("vehicle_ids_with_shown_edit_car_dialog", s).apply();
    }

    @Override
    public String getFingerprintPin() {
        return prefs.getString("fingerprint_pin2", null);
    }

    @Override
    public PermissionState getFingerprintPermissionState() {
        String name = prefs.getString("key_fingerprint_permission_state", null);
        if(name != null) {
            // valueOf throws IllegalArgumentException if the stored name no longer matches a
            // PermissionState constant; an absent key gives null.
            return PermissionState.valueOf(name);
        }
        return null;
    }

    @Override
    public void setFingerprintPermissionState(PermissionState fingerprintPermissionState) {
        // A null state fails here with a NullPointerException from name(), so callers must pass a
        // constant.
        prefs.edit().putString("key_fingerprint_permission_state", fingerprintPermissionState.name()).apply();
    }

    @Override
    public void setFingerprintUsed(boolean used) {
        prefs.edit().putBoolean("fingerprint_used2", used).apply();
    }

    @Override
    public boolean isFingerprintUsed() {
        return prefs.getBoolean("fingerprint_used2", false);
    }

    @Override
    public void selectMiles() {
        // Both flags are written in one edit so that they switch together. Until either select
        // method runs, both getters return false.
        prefs.edit().putBoolean("miles_chosen", true).putBoolean("kilometers_chosen", false).apply();
    }

    @Override
    public void selectKilometers() {
        prefs.edit().putBoolean("kilometers_chosen", true).putBoolean("miles_chosen", false).apply();
    }

    @Override
    public boolean isKilometersChosen() {
        return prefs.getBoolean("kilometers_chosen", false);
    }

    @Override
    public boolean isMilesChosen() {
        return prefs.getBoolean("miles_chosen", false);
    }

    @Override
    public void clear() {
        // Wipes every key in the file. This includes the exit time, which then reads as
        // Long.MAX_VALUE again, and the unit choice, which leaves both unit getters false.
        prefs.edit().clear().apply();
    }

    @Override
    public void setLocationOnDealerScreen(boolean locationOnDealerScreen) {
        this.prefs.edit().putBoolean("location_on_dealer_screen", locationOnDealerScreen).apply();
    }


    @Override
    public boolean isLocationOnDealerScreen() {
        // When the permission may not be asked, this reports true whatever the stored flag says.
        // Only when asking is allowed does the stored value, default false, decide. Example:
        // can_ask false and stored false gives true; can_ask true and stored false gives false.
        boolean canAskLocationPermission = canAskLocationPermission();
        if(!canAskLocationPermission) {
            return true;
        } else {
            return prefs.getBoolean("location_on_dealer_screen", false);
        }
    }

    @Override
    public void setLocationTrackingMessageHidden(boolean value) {
        prefs.edit().putBoolean("hide_location_tracking_message", value).apply();
    }

    @Override
    public boolean isLocationTrackingMessageHidden() {
        return prefs.getBoolean("hide_location_tracking_message", false);
    }

    @Override
    public void setLocationOnRoadAssistScreen(boolean locationOnRoadAssistScreen) {
        this.prefs.edit().putBoolean("location_on_roadassist_screen", locationOnRoadAssistScreen).apply();
    }

    @Override
    public boolean isLocationOnRoadAssistScreen() {
        // Same rule as the dealer screen, but with its own key.
        boolean canAskLocationPermission = canAskLocationPermission();
        if(!canAskLocationPermission) {
            return true;
        } else {
            return prefs.getBoolean("location_on_roadassist_screen", false);
        }
    }

    @Override
    public void setDealersFilter(DealerFilter filter) {
        // A null filter removes the key, so the getter then returns a fresh default filter.
        if(filter == null) {
            prefs.edit().remove("dealers_filter_json").apply();
        } else {
            prefs.edit().putString("dealers_filter_json", gson.toJson(filter)).apply();
        }
    }

    @Override
    public DealerFilter getDealersFilter() {
        String s = prefs.getString("dealers_filter_json", null);
        // Gson.fromJson returns null for a null string, which covers the absent key and leads to
        // the new DealerFilter below.
        DealerFilter filter = new Gson()
                .fromJson(s, DealerFilter.class);
        if(filter == null) {
            return new DealerFilter();
        }
        return filter;
    }

    @Override
    public void setHistoryFilter(HistoryFilter filter) {
        if(filter == null) {
            prefs.edit().remove("history_filter").apply();
        } else {
            prefs.edit().putString("history_filter", gson.toJson(filter)).apply();
        }
    }

    @Override
    public HistoryFilter getHistoryFilter() {
        String s = prefs.getString("history_filter", null);
        Gson gson = new Gson();
        // As with dealers, a missing key parses to null and is replaced by a new HistoryFilter.
        HistoryFilter filter = gson.fromJson(s, HistoryFilter.class);
        if(filter == null) {
            return new HistoryFilter();
        }
        return filter;
    }

    @Override
    public void setPooNotificationDate(LocalDate date) {
        // toString gives the ISO form that LocalDate.parse reads back; a null date throws a
        // NullPointerException here.
        prefs.edit().putString("poo_notification_date", date.toString()).apply();
    }

    @Override
    public LocalDate getPooNotificationDate() {
        String dateStr;
        // An absent key and empty text both yield null; text that is not an ISO date makes parse
        // throw.
        if(prefs.contains("poo_notification_date")) {
            dateStr = prefs.getString("poo_notification_date", "");
            if(!TextUtils.isEmpty(dateStr)) {
                return LocalDate.parse(dateStr);
            }
        }
        return null;
    }

    @Override
    public void setMembershipNotificationDate(LocalDate date) {
        // Same format and null rule as the other notification date above.
        prefs.edit().putString("membership_notification_date", date.toString()).apply();
    }

    @Override
    public LocalDate getMembershipNotificationDate() {
        String dateStr;
        if(prefs.contains("membership_notification_date")) {
            dateStr = prefs.getString("membership_notification_date", "");
            if(!TextUtils.isEmpty(dateStr)) {
                return LocalDate.parse(dateStr);
            }
        }
        return null;
    }

    @Override
    public void setDisabledNewsProviders(Set<String> disabledNewsProviders) {
        prefs.edit().putStringSet("news_providers_disabled", disabledNewsProviders).apply();
    }

    @Override
    public Set<String> getDisabledNewsProviders() {
        return prefs.getStringSet("news_providers_disabled", new HashSet<>());
    }

    @Override
    public void setSelectedCountry(String id) {
        prefs.edit().putString("selected_country", id).apply();
    }

    @Override
    public String getSelectedCountry() {
        return prefs.getString("selected_country", null);
    }

    @Override
    public void setComparedCars(CachedVehicles.Filled cars) {
        String carsStr = gson.toJson(cars);
        // A null value removes the key instead of storing JSON, so getComparedCars then returns
        // null.
        if(cars != null) {
            prefs.edit().putString("KEY_SHOP_COMPARED_CARS", carsStr).apply();
        } else {
            prefs.edit().remove("KEY_SHOP_COMPARED_CARS").apply();
        }
    }

    @Override
    public CachedVehicles.Filled getComparedCars() {
        String carsStr = prefs.getString("KEY_SHOP_COMPARED_CARS", null);
        if(carsStr != null) {
            // Read back with the injected Gson, the same instance that wrote it.
            return gson.fromJson(carsStr, CachedVehicles.Filled.class);
        }
        return null;
    }

    @Override public PartsDetailsRecord getRecord() {
        // Parts, insurance and maintenance records are loaded and saved by static helpers that
        // take this object as their storage.
        return PartsDetailStorage.loadRecord(this);
    }

    @Override
    public InsuranceDetailsRecord getInsuranceRecord() {
        // Overrides the interface default. It and getInsuranceDetails both load through
        // InsuranceRecordStore, so the two names return the same record.
        return InsuranceRecordStore.loadRecord(this);
    }

    @Override public MaintenanceDetailsRecord getMaintenanceDetails() {
        return MaintenanceDetailsKt.getMaintenanceDetailsRecord(this);
    }

    @Override public PreferenceStore getPreferences() {
        return appStartStore;
    }

    @Override public void setRecord(PartsDetailsRecord record) {
        PartsDetailStorage.saveRecord(this,record);
    }

    @Override public void setRecord2(InsuranceDetailsRecord record) {
        // setRecord2 and setInsuranceDetails both save through InsuranceRecordStore, so either
        // name writes the same record.
        InsuranceRecordStore.saveRecord(this,record);
    }

    @Override public void setMaintenanceDetails(MaintenanceDetailsRecord record) {
        MaintenanceDetailsKt.setMaintenanceDetailsRecord(this,record);
    }

    @Override
    public InsuranceDetailsRecord getInsuranceDetails() {
        return InsuranceRecordStore.loadRecord(this);
    }

    @Override public void setInsuranceDetails(InsuranceDetailsRecord record) {
        InsuranceRecordStore.saveRecord(this,record);
    }
}
