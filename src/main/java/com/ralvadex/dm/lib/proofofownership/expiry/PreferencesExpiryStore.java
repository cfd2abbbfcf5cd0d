/*
 * ExpiryStore backed by AppPreferences: both methods pass straight to the PooNotificationDate
 * accessors, so the value lasts as long as those preferences keep it.
 */
package com.ralvadex.dm.lib.proofofownership.expiry;

import com.ralvadex.dm.lib.preferences.AppPreferences;

import org.threeten.bp.LocalDate;

public class PreferencesExpiryStore implements ExpiryStore {

    private final AppPreferences preferences;

    public PreferencesExpiryStore(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public LocalDate getExpiry() {
        return preferences.getPooNotificationDate();
    }

    @Override
    public void setExpiry(LocalDate proofOfOwnershipDelay) {
        preferences.setPooNotificationDate(proofOfOwnershipDelay);
    }
}
