package com.ralvadex.dm.lib.privacy.agreement;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Creates the router for the agreement list from the activity, session and app config in the
 * container.
 */
public final class AgreementListScreenFactory implements a<AgreementListScreen> {

    public AgreementListScreenFactory() {
        super();
    }

    @Override
    public AgreementListScreen b(f_2 container) {
        container = d(container);
        // All three dependencies must be bound in the container, or the screen cannot be built.
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        AppConfig config = container.a(AppConfig.class);
        return new AgreementListScreen(activity, session, config);
    }

    /**
     * Both flags return false and d passes the container through unchanged.
     */
    @Override
    public boolean a() {
        return false;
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
