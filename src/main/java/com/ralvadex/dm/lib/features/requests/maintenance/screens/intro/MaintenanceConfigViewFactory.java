package com.ralvadex.dm.lib.features.requests.maintenance.screens.intro;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a MaintenanceIntroScreen from the activity, the session manager and analytics, in
 * constructor order.
 */
public final class MaintenanceConfigViewFactory implements a<MaintenanceIntroScreen> {
    @Override
    public MaintenanceIntroScreen b(f_2 container) {
        d(container);
        return new MaintenanceIntroScreen(
                container.a(BaseActivity.class),
                container.a(UserSessionManager.class),
                container.a(Analytics.class)
        );
    }

    /**
     * Returns the same container, so no new scope is created.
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
