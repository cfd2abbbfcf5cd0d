/*
 * Activity module that binds SplashNavigator and SplashPresenter as singletons in its scope, so
 * fragments injected from that scope share one presenter and one navigator.
 */
package com.ralvadex.dm.lib.detail.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;
import com.ralvadex.dm.lib.splash.route.SplashNavigator;

public class DetailModule extends ActivityModule {

    public DetailModule(BaseActivity activity) {
        super(activity);
        bind(SplashNavigator.class).singletonInScope();
        bind(SplashPresenter.class).singletonInScope();
    }
}
