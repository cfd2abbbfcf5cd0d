package com.ralvadex.dm.lib.features.dealers.interactor;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import n.a;
import n.f_2;

/**
 * Builds a fresh store from the preferences found in the given scope.
 */
public final class SelectedDealerStoreFactory implements a<PersistedSelectedDealerStore> {
    public SelectedDealerStoreFactory() {}

    @Override
    public PersistedSelectedDealerStore b(f_2 scope) {
        f_2 targetScope = this.d(scope);
        // The store reads the saved filter at construction, so the preferences must already be
        // available in this scope.
        AppPreferences2 preferences = targetScope.a(AppPreferences2.class);
        PersistedSelectedDealerStore store = new PersistedSelectedDealerStore(preferences);
        return store;
    }

    @Override
    public boolean a() {
        // Both flags stay false for every build, and d returns the scope it was given unchanged.
        boolean result = false;
        return result;
    }

    @Override
    public boolean c() {
        boolean result = false;
        return result;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }
}
