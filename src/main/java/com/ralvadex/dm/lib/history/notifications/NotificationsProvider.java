package com.ralvadex.dm.lib.history.notifications;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a NotificationsModule from the activity, session manager and app config in the container;
 * d() returns its argument unchanged.
 */
public final class NotificationsProvider implements a<NotificationsModule> {
    @Override
    public NotificationsModule b(f_2 container) {
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        AppConfig appConfig = container.a(AppConfig.class);
        return new NotificationsModule(baseActivity, userSessionManager, appConfig);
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
