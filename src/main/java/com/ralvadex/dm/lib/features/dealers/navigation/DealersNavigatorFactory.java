/*
 * Constructs a DealersNavigator from the scope's activity, session manager and app config, then
 * runs DealersNavigatorInjector on it to fill the presenter field. Construction has to come first
 * because the injector needs an existing instance, so the navigator is complete only once inject
 * returns.
 */
package com.ralvadex.dm.lib.features.dealers.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealersNavigatorFactory implements Factory<DealersNavigator> {

    private MemberInjector<DealersNavigator> injector = new DealersNavigatorInjector();

    public DealersNavigatorFactory() {}

    @Override
    public DealersNavigator createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        BaseActivity baseActivity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager sessionManager = targetScope.getInstance(UserSessionManager.class);
        AppConfig appConfig = targetScope.getInstance(AppConfig.class);
        DealersNavigator navigator = new DealersNavigator(baseActivity, sessionManager, appConfig);
        // Uses the same target scope, so the presenter comes from the scope that supplied the
        // constructor arguments.
        injector.inject(navigator, targetScope);

        return navigator;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
