/*
 * Builds an OfferDetailViewModel for Toothpick by pulling its ten collaborators out of the scope
 * it is given and passing them to the constructor. The class reports neither a scope annotation
 * nor a singleton annotation, and each createInstance call ends in a new constructor call.
 */
package com.ralvadex.dm.lib.feed.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.repositories.OfferRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class OfferDetailViewModelFactory implements Factory<OfferDetailViewModel> {
    // Resolves every constructor dependency from the given scope.
    @Override
    public OfferDetailViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        BaseActivity activity = scope.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
        OfferRepository offerRepository = scope.getInstance(OfferRepository.class);
        DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
        OfferPresenter feedInteractor = scope.getInstance(OfferPresenter.class);
        Navigator navigator = scope.getInstance(Navigator.class);
        Analytics analytics = scope.getInstance(Analytics.class);
        NewsRepositoryState newsRepository = scope.getInstance(NewsRepositoryState.class);
        ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
        // Arguments go in the constructor's parameter order; the OfferPresenter instance fills the
        // feedInteractor position.
        return new OfferDetailViewModel(activity, userSessionManager, offerRepository, dealersInteractor, feedInteractor,
                navigator, analytics, newsRepository, applicationRepository, tokenProvider);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False reports that the class carries no singleton annotation, so nothing here asks for
        // one instance to be reused.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // The caller's scope is returned unchanged, because no scope annotation binds the view
        // model to another scope.
        return scope;
    }
}
