/*
 * Toothpick factory that builds a ContentPresenter from the activity, session manager and app
 * config found in the injection scope it is given.
 */
package com.ralvadex.dm.lib.feed.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;

public final class NewsNavigatorFactory implements Factory<ContentPresenter> {

    @Override
    public ContentPresenter createInstance(toothpick.Scope container) {
        // getTargetScope returns the container unchanged, so this call's result is not needed, and
        // the lookups below use the container directly.
        getTargetScope(container);
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager agent = container.getInstance(UserSessionManager.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);
        return new ContentPresenter(activity, agent, appConfig);
    }

    /**
     * With both flags false, Toothpick treats the presenter as neither scoped nor a singleton.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope container) {
        return container;
    }
}
