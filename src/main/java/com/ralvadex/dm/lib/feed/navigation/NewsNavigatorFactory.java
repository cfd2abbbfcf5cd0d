package com.ralvadex.dm.lib.feed.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;

/**
 * Builds the news content presenter from objects looked up in the container.
 */
public final class NewsNavigatorFactory implements a<ContentPresenter> {

    @Override
    public ContentPresenter b(n.f_2 container) {
        d(container);
        // The activity, session manager and config must all be in the container before this runs.
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager agent = container.a(UserSessionManager.class);
        AppConfig appConfig = container.a(AppConfig.class);
        return new ContentPresenter(activity, agent, appConfig);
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
    public n.f_2 d(n.f_2 container) {
        return container;
    }
}
