package com.ralvadex.dm.lib.feed.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.repositories.OfferRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.modules.feed.FeedInteractor;

import n.a;
import n.f_2;

public final class NewsFeedPresenterFactory3 implements a<OfferDetailViewModel> {
    // Resolves every constructor dependency from the given scope.
    @Override
    public OfferDetailViewModel b(f_2 scope) {
        // The returned scope is discarded; d returns its argument unchanged.
        d(scope);
        BaseActivity activity = scope.a(BaseActivity.class);
        UserSessionManager userSessionManager = scope.a(UserSessionManager.class);
        OfferRepository offerRepository = scope.a(OfferRepository.class);
        DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
        FeedInteractor feedInteractor = scope.a(FeedInteractor.class);
        Navigator navigator = scope.a(Navigator.class);
        Analytics analytics = scope.a(Analytics.class);
        NewsRepositoryState newsRepository = scope.a(NewsRepositoryState.class);
        ApplicationRepositoryRx applicationRepository = scope.a(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = scope.a(TokenProvider.class);
        return new OfferDetailViewModel(activity, userSessionManager, offerRepository, dealersInteractor, feedInteractor,
                navigator, analytics, newsRepository, applicationRepository, tokenProvider);
    }

    /**
     * Always false, so this factory reports no scope annotation.
     */
    @Override
    public boolean a() {
        return false;
    }

    /**
     * Always false, so instances are not reused as a singleton.
     */
    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }
}
