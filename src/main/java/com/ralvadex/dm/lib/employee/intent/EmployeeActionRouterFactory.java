/*
 * Toothpick factory that builds a new EmployeeActionRouter from the activity, session manager and
 * app config in the given scope. It reports no scope or singleton annotation, uses the scope it
 * receives as the target, and constructs a fresh router on each createInstance call.
 */
package com.ralvadex.dm.lib.employee.intent;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeActionRouterFactory implements Factory<EmployeeActionRouter> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public EmployeeActionRouter createInstance(Scope container) {
        getTargetScope(container);
        return new EmployeeActionRouter(container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(AppConfig.class));
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
