/*
 * Builds a new DealersRouter from the scope's activity, session manager and app config each time
 * it is asked. Unlike DealersNavigatorFactory, it runs no member injector, since the router has no
 * injected fields. Both annotation checks return false, so nothing is cached in the scope.
 */
package com.ralvadex.dm.lib.features.dealers.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DealersRouterFactory implements Factory<DealersRouter> {
    public DealersRouterFactory() {}

    @Override
    public DealersRouter createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        BaseActivity baseActivity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager sessionManager = targetScope.getInstance(UserSessionManager.class);
        AppConfig appConfig = targetScope.getInstance(AppConfig.class);
        DealersRouter router = new DealersRouter(baseActivity, sessionManager, appConfig);
        return router;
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
