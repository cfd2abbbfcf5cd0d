package com.ralvadex.dm.lib.features.requests.maintenance.di;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import n.e_2;
import n.f_2;

/**
 * Sets only localStorage, taken from the AppPreferences2 binding.
 */
public final class MaintenanceDetailsInjector implements e_2<MaintenanceStorageProvider> {
    @Override
    public void a(MaintenanceStorageProvider target, f_2 container) {
        target.localStorage = container.a(AppPreferences2.class);
    }
}
