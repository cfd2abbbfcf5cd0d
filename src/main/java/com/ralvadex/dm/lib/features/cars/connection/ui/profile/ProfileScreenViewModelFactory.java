package com.ralvadex.dm.lib.features.cars.connection.ui.profile;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

public final class ProfileScreenViewModelFactory implements a<CarConnectionInitViewModel> {

    /**
     * This view model takes analytics but no repository, so it can be built without any vehicle
     * data source.
     */
    @Override public CarConnectionInitViewModel b(f_2 container) {
        d(container);
        Navigator navigator = container.a(Navigator.class);
        Analytics analytics = container.a(Analytics.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);

        // A new instance is returned on each call; the argument order follows the constructor.
        return new CarConnectionInitViewModel(navigator, analytics, baseActivity, userSessionManager);
    }

    @Override public boolean a() {
        return false;
    }

    @Override public boolean c() {
        return false;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }
}
