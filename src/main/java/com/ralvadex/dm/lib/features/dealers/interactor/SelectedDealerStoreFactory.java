/*
 * Creates a new PersistedSelectedDealerStore from the scope's AppPreferences2 on every call.
 * Nothing is kept as a singleton, so two stores would hold separate in-memory states, and a saved
 * filter would reach only observers of the store that saved it.
 */
package com.ralvadex.dm.lib.features.dealers.interactor;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectedDealerStoreFactory implements Factory<PersistedSelectedDealerStore> {
    public SelectedDealerStoreFactory() {}

    @Override
    public PersistedSelectedDealerStore createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        AppPreferences2 preferences = targetScope.getInstance(AppPreferences2.class);
        PersistedSelectedDealerStore store = new PersistedSelectedDealerStore(preferences);
        return store;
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
