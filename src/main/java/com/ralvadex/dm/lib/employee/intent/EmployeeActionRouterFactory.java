package com.ralvadex.dm.lib.employee.intent;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds EmployeeActionRouter from the activity, session manager and app config in the container.
 */
public final class EmployeeActionRouterFactory implements a<EmployeeActionRouter> {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public EmployeeActionRouter b(f_2 container) {
        // Returns the container it was given, so this has no effect.
        d(container);
        return new EmployeeActionRouter(container.a(BaseActivity.class), container.a(UserSessionManager.class), container.a(AppConfig.class));
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
