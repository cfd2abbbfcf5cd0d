package com.ralvadex.dm.lib.features.dealers.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.e_2;
import n.f_2;

/**
 * After construction the injector fills the navigator's presenter from the same scope.
 */
public final class DealersNavigatorFactory implements a<DealersNavigator> {

    private e_2<DealersNavigator> injector = new DealersNavigatorInjector();

    public DealersNavigatorFactory() {}

    @Override
    public DealersNavigator b(f_2 scope) {
        f_2 targetScope = this.d(scope);
        BaseActivity baseActivity = targetScope.a(BaseActivity.class);
        UserSessionManager sessionManager = targetScope.a(UserSessionManager.class);
        AppConfig appConfig = targetScope.a(AppConfig.class);
        DealersNavigator navigator = new DealersNavigator(baseActivity, sessionManager, appConfig);
        // Runs after construction, so the presenter is still null inside the constructor.
        injector.a(navigator, targetScope);

        return navigator;
    }

    @Override
    public boolean a() {
        boolean result = false;
        return result;
    }

    @Override
    public boolean c() {
        boolean result = false;
        return result;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }
}
