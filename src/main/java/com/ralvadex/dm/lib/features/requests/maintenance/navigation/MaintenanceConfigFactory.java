package com.ralvadex.dm.lib.features.requests.maintenance.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a MaintenanceNavigator from the activity, the session manager and the app configuration,
 * in constructor order.
 */
public final class MaintenanceConfigFactory implements a<MaintenanceNavigator> {
    @Override
    public MaintenanceNavigator b(f_2 container) {
        d(container);
        return new MaintenanceNavigator(
                container.a(BaseActivity.class),
                container.a(UserSessionManager.class),
                container.a(AppConfig.class)
        );
    }

    /**
     * Identity: lookups use the container passed to b.
     */
    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
