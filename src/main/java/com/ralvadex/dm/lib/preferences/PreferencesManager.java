/*
 * Creates preference stores over two private SharedPreferences files named from the package name:
 * "-prefs" is appended for the plain file and "-prefs-v2" for the encrypted one. It also moves
 * data from the plain file to the encrypted one once. initPreferences does that move: when the
 * encrypted file is not yet marked active, it copies the legacy values into it, empties the legacy
 * file and marks the encrypted file active, so later starts skip all of this. createPreferences
 * builds a new store object on every call and does not use the two fields that initPreferences
 * sets.
 */
package com.ralvadex.dm.lib.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvadex.dm.lib.commons.sys.utils.security.ValueCipher;
import com.ralvadex.dm.lib.storage.kv.EncryptedPreferences;
import com.ralvadex.dm.lib.storage.kv.PlainPreferences;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.google.gson.Gson;

/**
 * Creates the application preference stores
 *
 */
public class PreferencesManager {
    private final Context context;
    private final ValueCipher securityHelper;
    private final Gson gson;

    /**
     * Set by initPreferences and read by migratePreferences, so the migration needs
     * initPreferences to have assigned it first; simplePrefs is set only when the encrypted file
     * was not yet active.
     */
    private EncryptedPreferences encryptedPrefs;
    private PlainPreferences simplePrefs;

    public PreferencesManager(Context context, ValueCipher securityHelper, Gson gson) {
        this.context = context;
        this.securityHelper = securityHelper;
        this.gson = gson;
    }

    public PreferenceStore createPreferences(PreferenceStore.StorageMode mode) {
        // ENCRYPTED wraps the v2 file with the cipher; every other mode, SIMPLE included, gets the
        // plain legacy file.
        if (mode == PreferenceStore.StorageMode.ENCRYPTED) {
            return new EncryptedPreferences(getSharedPreferences(mode), securityHelper, gson);
        } else {
            return new PlainPreferences(getSharedPreferences(mode), gson);
        }
    }

    public SharedPreferences getSharedPreferences(PreferenceStore.StorageMode mode) {
        if (mode == PreferenceStore.StorageMode.ENCRYPTED) {
            // For a package named "pkg" this opens "pkg-prefs-v2", and the branch below opens
            // "pkg-prefs".
            return context.getSharedPreferences(encryptedPrefsName(context), Context.MODE_PRIVATE);
        } else {
            return context.getSharedPreferences(legacyPrefsName(context), Context.MODE_PRIVATE);
        }
    }

    /**
     * Do the right migration if there is need and create right preference stores
     */
    @SuppressWarnings("deprecation")
    public void initPreferences() {
        encryptedPrefs = new EncryptedPreferences(getSharedPreferences(PreferenceStore.StorageMode.ENCRYPTED), securityHelper, gson);
        // Copying comes before clearing, and setActive comes last. If a run stops before
        // setActive, the check repeats on the next start; if the legacy file was already emptied
        // by then, that start only marks the store active.
        if (!encryptedPrefs.isActive()) {
            simplePrefs = new PlainPreferences(getSharedPreferences(PreferenceStore.StorageMode.SIMPLE), gson);
            // An empty legacy file, as on a fresh install, skips the copy but still marks the
            // encrypted store active.
            if (!simplePrefs.isEmpty()) {
                migratePreferences();
                simplePrefs.clear();
            }
            encryptedPrefs.setActive();
        }
    }

    private void migratePreferences() {
        // Old values are read through SharedPrefsAppPreferences and written through an
        // AppPreferences over the encrypted store, so each value lands under the key
        // AppPreferences uses.
        AppPreferences2 oldPrefs = new SharedPrefsAppPreferences(context, gson);
        AppPreferences2 newPrefs = new AppPreferences(encryptedPrefs);
        //migrate data
        newPrefs.setGcmToken(oldPrefs.getGcmToken());
        newPrefs.setLastFirstName(oldPrefs.getLastFirstName());
        newPrefs.setLastSecondName(oldPrefs.getLastSecondName());
        newPrefs.setPhoneNumber(oldPrefs.getPhoneNumber());
        newPrefs.setCurrentVehicleId(oldPrefs.getCurrentVehicleId());
        newPrefs.setTelematicsCarId(oldPrefs.getTelematicsCarId());
        newPrefs.setTelematicsRccCarId(oldPrefs.getTelematicsRccCarId());
        // Values come from the old getters, so any default those getters apply for an unset key is
        // written into the new store as a real value.
        newPrefs.setCanAskLocationPermission(oldPrefs.canAskLocationPermission());
        newPrefs.setLocationOnDealerScreen(oldPrefs.isLocationOnDealerScreen());
        newPrefs.setLocationOnRoadAssistScreen(oldPrefs.isLocationOnRoadAssistScreen());
        newPrefs.setMembershipNotificationDate(oldPrefs.getMembershipNotificationDate());
        newPrefs.setPooNotificationDate(oldPrefs.getPooNotificationDate());
        newPrefs.setHistoryFilter(oldPrefs.getHistoryFilter());
        newPrefs.setLocationTrackingMessageHidden(oldPrefs.isLocationTrackingMessageHidden());
        newPrefs.setDealersFilter(oldPrefs.getDealersFilter());
        newPrefs.setAppExitTime(oldPrefs.getAppExitTime());
        newPrefs.setDisabledNewsProviders(oldPrefs.getDisabledNewsProviders());
        newPrefs.setFingerprintUsed(oldPrefs.isFingerprintUsed());
        newPrefs.setFingerprintPin(oldPrefs.getFingerprintPin());
        newPrefs.setSelectedCountry(oldPrefs.getSelectedCountry());
        newPrefs.setUserId(oldPrefs.getUserId());
        newPrefs.setVehiclesWithShownEditDialog(oldPrefs.getVehiclesWithShownEditDialog());
        // After migration there is no state with neither unit chosen: anything other than a
        // kilometers choice, including no choice at all, becomes miles.
        if (oldPrefs.isKilometersChosen()) {
            newPrefs.selectKilometers();
        } else {
            newPrefs.selectMiles();
        }
    }

    private static String legacyPrefsName(Context context) {
        return context.getPackageName() + "-prefs";
    }

    private static String encryptedPrefsName(Context context) {
        return context.getPackageName() + "-prefs-v2";
    }

}
