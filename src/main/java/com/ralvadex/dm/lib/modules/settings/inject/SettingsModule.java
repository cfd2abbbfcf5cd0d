/*
 * Activity-scoped dependency module that, when constructed, binds the vehicle settings view model
 * and the notification router so that each resolves to one shared instance within this activity's
 * scope.
 */
package com.ralvadex.dm.lib.modules.settings.inject;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel2;
import com.ralvadex.dm.lib.w.b0.routing.NotificationRouter;

public class SettingsModule extends ActivityModule {
    public SettingsModule(BaseActivity activity) {
        super(activity);
        bind(VehicleSettingsViewModel2.class).singletonInScope();
        bind(NotificationRouter.class).singletonInScope();
    }
}
