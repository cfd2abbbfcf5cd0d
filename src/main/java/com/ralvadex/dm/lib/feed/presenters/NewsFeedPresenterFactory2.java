/*
 * Builds NewsFeedPresenter2 for Toothpick by resolving each constructor dependency from the given
 * scope by class and passing them in constructor order. It reports neither a scope nor a singleton
 * annotation, and the target scope is the given container itself.
 */
package com.ralvadex.dm.lib.feed.presenters;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsFeedPresenterFactory2 implements Factory<NewsFeedPresenter2> {
    @Override
    public NewsFeedPresenter2 createInstance(Scope container) {
        // The return value is discarded. Dependencies are resolved from the container directly.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        Analytics analytics = container.getInstance(Analytics.class);
        MainScreenPresenter screenPresenter = container.getInstance(MainScreenPresenter.class);
        Navigator navigator = container.getInstance(Navigator.class);
        NewsRepositoryState repositoryState = container.getInstance(NewsRepositoryState.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
        AppPreferences2 prefs = container.getInstance(AppPreferences2.class);

        return new NewsFeedPresenter2(baseActivity, analytics, screenPresenter, navigator,
                repositoryState, appConfig, session, tokenProvider, prefs);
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
