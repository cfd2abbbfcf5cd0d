package com.ralvadex.dm.lib.vehicle.select;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a SelectFlow from three dependencies taken out of the container; the factory keeps no
 * state of its own.
 */
public final class SelectScreenFactory implements a<SelectFlow>  {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }

    /**
     * d returns the container unchanged, so lookups below resolve against the container passed in.
     */
    @Override public SelectFlow b(f_2 container) {
        this.d(container);
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager router = container.a(UserSessionManager.class);
        AppConfig appConfig = container.a(AppConfig.class);

        return new SelectFlow(activity, router, appConfig);
    }
}
