/*
 * Fills a MaintenanceActivity's injected fields. The inherited BaseActivity fields are filled
 * first, then the two router fields declared on the activity, all from the same scope.
 */
package com.ralvadex.dm.lib.features.requests.maintenance;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceScreenRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MaintenanceActivityInjector implements MemberInjector<MaintenanceActivity> {
    private MemberInjector injector = new BaseActivityInjector();

    @Override
    public void inject(MaintenanceActivity target, Scope container) {
        // The base injector runs first, so the inherited fields are set before the
        // subclass-specific routers are looked up.
        injector.inject(target, container);
        target.maintenanceNavigator = container.getInstance(MaintenanceScreenRouter.class);
        target.mainRouter = container.getInstance(Navigator.class);
    }
}
