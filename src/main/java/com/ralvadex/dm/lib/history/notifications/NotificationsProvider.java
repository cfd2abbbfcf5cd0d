package com.ralvadex.dm.lib.history.notifications;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a NotificationsModule from the activity, session manager and app config in the container;
 * d() returns its argument unchanged.
 */
public final class NotificationsProvider implements Factory<NotificationsModule> {
    @Override
    public NotificationsModule createInstance(Scope container) {
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);
        return new NotificationsModule(baseActivity, userSessionManager, appConfig);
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
