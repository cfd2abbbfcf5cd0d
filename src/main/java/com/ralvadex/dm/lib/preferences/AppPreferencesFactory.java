package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds AppPreferences on the unnamed encrypted PreferenceStore, as AppModule's
 * DataSourceProvider does for AppPreferences2; the screens that ask for the class get this one.
 */
public final class AppPreferencesFactory implements Factory<AppPreferences> {

    @Override
    public AppPreferences createInstance(Scope scope) {
        return new AppPreferences(getTargetScope(scope).getInstance(PreferenceStore.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
