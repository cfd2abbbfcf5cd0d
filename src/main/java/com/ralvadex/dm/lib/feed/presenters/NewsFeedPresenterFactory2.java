package com.ralvadex.dm.lib.feed.presenters;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the news feed presenter from dependencies pulled out of the container by class.
 */
public final class NewsFeedPresenterFactory2 implements a<NewsFeedPresenter2> {
    @Override
    public NewsFeedPresenter2 b(f_2 container) {
        // The return value is ignored; d returns its argument unchanged.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        Analytics analytics = container.a(Analytics.class);
        MainScreenPresenter screenPresenter = container.a(MainScreenPresenter.class);
        Navigator navigator = container.a(Navigator.class);
        NewsRepositoryState repositoryState = container.a(NewsRepositoryState.class);
        AppConfig appConfig = container.a(AppConfig.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        TokenProvider tokenProvider = container.a(TokenProvider.class);
        AppPreferences2 prefs = container.a(AppPreferences2.class);

        return new NewsFeedPresenter2(baseActivity, analytics, screenPresenter, navigator,
                repositoryState, appConfig, session, tokenProvider, prefs);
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
