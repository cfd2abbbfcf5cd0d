/*
 * Builds a LoyaltyCardsViewModel for the Toothpick injector from seven collaborators resolved in
 * the given scope. Because that constructor starts loading loyalty programs, each createInstance
 * call also starts an app-info request. No scope or singleton annotation is reported, so instances
 * are not cached.
 */
package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class LoyaltyCardsViewModelFactory implements Factory<LoyaltyCardsViewModel> {
    @Override
    public LoyaltyCardsViewModel createInstance(Scope container) {

        // Ignored result: getTargetScope returns container, so it has no effect on resolution.
        getTargetScope(container);

        final Scope resolver = container;
        BaseActivity baseActivity = resolver.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = resolver.getInstance(UserSessionManager.class);
        ApplicationRepositoryRx applicationRepositoryRx = resolver.getInstance(ApplicationRepositoryRx.class);
        TokenProvider sessionManager = resolver.getInstance(TokenProvider.class);
        UserRepositoryRx userRepositoryRx = resolver.getInstance(UserRepositoryRx.class);
        LoyaltyPresenter cardTracker = resolver.getInstance(LoyaltyPresenter.class);
        Analytics eventLogger = resolver.getInstance(Analytics.class);

        // The order matches the constructor's parameters: the application repository comes before
        // the token provider, and the user repository after it.
        return new LoyaltyCardsViewModel(baseActivity, userSessionManager, applicationRepositoryRx, sessionManager, userRepositoryRx,
                                         cardTracker, eventLogger);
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
        // Dependencies resolve from the requesting scope unchanged.
        return container;
    }
}
