package com.ralvadex.dm.lib.features.requests.maintenance;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.requests.maintenance.screens.MaintenanceNavigator;

import n.e_2;
import n.f_2;

/**
 * Injects MaintenanceActivity fields, after first running the base activity injection.
 */
public final class MaintenanceActivityInjector implements e_2<MaintenanceActivity> {
    private e_2 injector = new BaseActivityInjector();

    @Override
    public void a(MaintenanceActivity target, f_2 container) {
        // Base fields are set before the maintenance-specific ones so both field sets are
        // populated.
        injector.a(target, container);
        target.maintenanceNavigator = container.a(MaintenanceNavigator.class);
        // mainRouter is resolved from the Navigator binding.
        target.mainRouter = container.a(Navigator.class);
    }
}
