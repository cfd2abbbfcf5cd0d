package com.ralvadex.dm.lib.feed.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.search.repository.SearchRepository;

import n.a;
import n.f_2;

/**
 * Builds NewsFeedPresenter3 from dependencies looked up in the container by class.
 */
public final class NewsLikesPresenterFactory implements a<NewsFeedPresenter3> {
    @Override
    public NewsFeedPresenter3 b(f_2 container) {
        // The result is not used; d only returns the container it is given.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager sessionManager = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        Analytics analytics = container.a(Analytics.class);
        SearchRepository searchRepository = container.a(SearchRepository.class);
        NewsRepositoryState newsRepositoryState = container.a(NewsRepositoryState.class);
        AppConfig appConfig = container.a(AppConfig.class);
        TokenProvider accountProvider = container.a(TokenProvider.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.a(ApplicationRepositoryRx.class);

        return new NewsFeedPresenter3(baseActivity, sessionManager, navigator, analytics, searchRepository, newsRepositoryState, appConfig, accountProvider, applicationRepositoryRx);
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
