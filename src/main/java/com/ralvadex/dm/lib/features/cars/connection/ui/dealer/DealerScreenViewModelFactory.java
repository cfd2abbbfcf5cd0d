package com.ralvadex.dm.lib.features.cars.connection.ui.dealer;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

public final class DealerScreenViewModelFactory implements a<StartViewModel> {

    /**
     * This screen needs only navigation, the activity and the user session, so the container must
     * provide just these three.
     */
    @Override public StartViewModel b(f_2 container) {
        d(container);
        Navigator navigator = container.a(Navigator.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);

        // A new StartViewModel is built on every call; nothing is cached.
        return new StartViewModel(navigator, baseActivity, userSessionManager);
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
