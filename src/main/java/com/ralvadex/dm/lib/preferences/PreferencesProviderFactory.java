/*
 * Toothpick factory that wraps whichever PreferenceStore the scope resolves in a
 * PreferencesStoreProvider. The false flags report no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import toothpick.Factory;
import toothpick.Scope;

public final class PreferencesProviderFactory implements Factory<PreferencesStoreProvider> {

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public PreferencesStoreProvider createInstance(Scope c) {
        getTargetScope(c);

        // Which store and which file back the provider is decided by the scope's binding for
        // PreferenceStore, not here.
        PreferenceStore p1 = c.getInstance(PreferenceStore.class);

        return new PreferencesStoreProvider(p1);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
