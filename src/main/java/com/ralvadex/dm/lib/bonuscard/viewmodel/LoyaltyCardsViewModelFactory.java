package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds LoyaltyCardsViewModel from container lookups.
 */
public final class LoyaltyCardsViewModelFactory implements a<LoyaltyCardsViewModel> {
    @Override
    public LoyaltyCardsViewModel b(f_2 container) {

        // The return value of d is ignored here. d returns the container as given.
        d(container);

        final f_2 resolver = container;
        // Every dependency is looked up on each call, so each call to b builds a new view model.
        BaseActivity baseActivity = resolver.a(BaseActivity.class);
        UserSessionManager userSessionManager = resolver.a(UserSessionManager.class);
        ApplicationRepositoryRx applicationRepositoryRx = resolver.a(ApplicationRepositoryRx.class);
        TokenProvider sessionManager = resolver.a(TokenProvider.class);
        UserRepositoryRx userRepositoryRx = resolver.a(UserRepositoryRx.class);
        LoyaltyPresenter cardTracker = resolver.a(LoyaltyPresenter.class);
        Analytics eventLogger = resolver.a(Analytics.class);

        // The argument order must match the LoyaltyCardsViewModel constructor. Several parameters
        // share supertypes, so a swap may still compile.
        return new LoyaltyCardsViewModel(baseActivity, userSessionManager, applicationRepositoryRx, sessionManager, userRepositoryRx,
                                         cardTracker, eventLogger);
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
