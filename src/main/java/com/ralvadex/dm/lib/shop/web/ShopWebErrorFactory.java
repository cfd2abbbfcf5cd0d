package com.ralvadex.dm.lib.shop.web;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a new ShopWebErrorScreen from the activity, session manager and app config held in the
 * container.
 */
public final class ShopWebErrorFactory implements a<ShopWebErrorScreen> {

    @Override
    public ShopWebErrorScreen b(f_2 container) {
        d(container);
        // create our dependencies
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        AppConfig appConfig = container.a(AppConfig.class);
        // instantiate our class
        return new ShopWebErrorScreen(activity, userSessionManager, appConfig);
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
