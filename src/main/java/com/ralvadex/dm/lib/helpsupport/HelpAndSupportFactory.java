package com.ralvadex.dm.lib.helpsupport;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the help-and-support screen from the activity, session manager and app config held in the
 * container.
 */
public final class HelpAndSupportFactory implements a<HelpAndSupportScreen> {
    @Override
    public HelpAndSupportScreen b(f_2 container) {
        // Resolves from whatever container d returns, which here is always the one passed in.
        f_2 ct = d(container);
        BaseActivity activity = ct.a(BaseActivity.class);
        UserSessionManager sessionManager = ct.a(UserSessionManager.class);
        AppConfig config = ct.a(AppConfig.class);
        return new HelpAndSupportScreen(activity, sessionManager, config);
    }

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
