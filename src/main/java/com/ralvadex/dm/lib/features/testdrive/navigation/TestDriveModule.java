package com.ralvadex.dm.lib.features.testdrive.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a TestDriveScreen from the container, resolving the activity, session manager and app
 * config it needs.
 */
public final class TestDriveModule implements a<TestDriveScreen> {
    @Override
    public TestDriveScreen b(f_2 container) {
        // d returns the container unchanged, so every lookup below goes to the container passed
        // in.
        container = d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        AppConfig appConfig = container.a(AppConfig.class);
        return new TestDriveScreen(baseActivity, userSessionManager, appConfig);
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean a() {
        return false;
    }
}
