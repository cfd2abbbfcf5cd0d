/*
 * Toothpick factory for SearchPresenter: it resolves nine dependencies from the given scope and
 * passes them to the constructor in this order. Like the news feed factory, it reports no scope or
 * singleton annotation and uses the container itself as the target scope.
 */
package com.ralvadex.dm.lib.feed.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.search.repository.SearchRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SearchPresenter from dependencies looked up in the container by class.
 */
public final class SearchPresenterFactory implements Factory<SearchPresenter> {
    @Override
    public SearchPresenter createInstance(Scope container) {
        // The returned scope is not used. Each getInstance call below reads from the container
        // passed in.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        Analytics analytics = container.getInstance(Analytics.class);
        SearchRepository searchRepository = container.getInstance(SearchRepository.class);
        NewsRepositoryState newsRepositoryState = container.getInstance(NewsRepositoryState.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);
        TokenProvider accountProvider = container.getInstance(TokenProvider.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.getInstance(ApplicationRepositoryRx.class);

        return new SearchPresenter(baseActivity, sessionManager, navigator, analytics, searchRepository, newsRepositoryState, appConfig, accountProvider, applicationRepositoryRx);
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
