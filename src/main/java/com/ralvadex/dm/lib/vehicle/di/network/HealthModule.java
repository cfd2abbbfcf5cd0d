/*
 * Activity-level Toothpick module that binds VehicleHealthManager and HealthRequestScanNavigator
 * with singletonInScope, so each injection within this activity's scope gets the same instance of
 * each.
 */
package com.ralvadex.dm.lib.vehicle.di.network;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;
import com.ralvadex.dm.lib.health.ui.HealthRequestScanNavigator;

public class HealthModule extends ActivityModule {
    public HealthModule(BaseActivity activity) {
        super(activity);

        bind(VehicleHealthManager.class).singletonInScope();
        bind(HealthRequestScanNavigator.class).singletonInScope();
    }
}
