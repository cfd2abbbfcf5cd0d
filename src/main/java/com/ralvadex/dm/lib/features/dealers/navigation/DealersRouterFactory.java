package com.ralvadex.dm.lib.features.dealers.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a router from the scope's activity, session and config; nothing is injected after
 * construction.
 */
public final class DealersRouterFactory implements a<DealersRouter> {
    public DealersRouterFactory() {}

    @Override
    public DealersRouter b(f_2 scope) {
        f_2 targetScope = this.d(scope);
        BaseActivity baseActivity = targetScope.a(BaseActivity.class);
        UserSessionManager sessionManager = targetScope.a(UserSessionManager.class);
        AppConfig appConfig = targetScope.a(AppConfig.class);
        DealersRouter router = new DealersRouter(baseActivity, sessionManager, appConfig);
        return router;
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
