package com.ralvadex.dm.lib.features.main;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the main screen's router from the activity, the session manager and the app
 * configuration, in constructor order.
 */
public final class MainScreenFactoryFactory implements Factory<MainScreenFactory> {
    @Override
    public MainScreenFactory createInstance(Scope container) {
        Scope scope = getTargetScope(container);
        return new MainScreenFactory(
                scope.getInstance(BaseActivity.class),
                scope.getInstance(UserSessionManager.class),
                scope.getInstance(AppConfig.class));
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
