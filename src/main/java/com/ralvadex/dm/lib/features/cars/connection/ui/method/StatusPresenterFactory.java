package com.ralvadex.dm.lib.features.cars.connection.ui.method;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a CarConnectionMethodsViewModel from the navigator, analytics, hosting BaseActivity and
 * user session manager, all resolved from the container.
 */
public final class StatusPresenterFactory implements a<CarConnectionMethodsViewModel> {
    @Override
    public CarConnectionMethodsViewModel b(f_2 container) {
        d(container);
        // The order of the four lookups must match the view model's constructor parameters.
        return new CarConnectionMethodsViewModel(container.a(Navigator.class),
                container.a(Analytics.class),
                container.a(BaseActivity.class),
                container.a(UserSessionManager.class));
    }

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
