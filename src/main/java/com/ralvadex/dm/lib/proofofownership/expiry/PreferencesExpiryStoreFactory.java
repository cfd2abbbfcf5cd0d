/*
 * Toothpick factory that builds a new PreferencesExpiryStore on each call around the preferences
 * found in the scope. It reports no scope or singleton annotation and targets the given container.
 */
package com.ralvadex.dm.lib.proofofownership.expiry;

import com.ralvadex.dm.lib.preferences.AppPreferences;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Factory;
import toothpick.Scope;

public final class PreferencesExpiryStoreFactory implements Factory<PreferencesExpiryStore> {
    @Override
    public PreferencesExpiryStore createInstance(Scope container) {
        getTargetScope(container);
        // AppModule binds the preferences under AppPreferences2; its provider builds an AppPreferences.
        AppPreferences preferences = (AppPreferences) container.getInstance(AppPreferences2.class);
        return new PreferencesExpiryStore(
                preferences
        );
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
