/*
 * Fills a MaintenanceStorageProvider's localStorage field with the AppPreferences2 instance bound
 * in the given scope.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.di;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MaintenanceDetailsInjector implements MemberInjector<MaintenanceStorageProvider> {
    @Override
    public void inject(MaintenanceStorageProvider target, Scope container) {
        target.localStorage = container.getInstance(AppPreferences2.class);
    }
}
