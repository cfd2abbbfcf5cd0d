/*
 * Toothpick factory that builds the test drive screen router from the activity, session manager
 * and app config found in the given scope.
 */
package com.ralvadex.dm.lib.features.testdrive.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class TestDriveModule implements Factory<TestDriveScreen> {
    @Override
    public TestDriveScreen createInstance(Scope container) {
        // getTargetScope returns its argument unchanged, so every dependency is looked up in the
        // caller's scope.
        container = getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);
        return new TestDriveScreen(baseActivity, userSessionManager, appConfig);
    }

    /**
     * No scope or singleton flags are set, so this factory caches nothing and each call builds a
     * new router.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
