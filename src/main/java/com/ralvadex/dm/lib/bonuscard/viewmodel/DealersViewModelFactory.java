package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds BonusCardViewModel.
 */
public final class DealersViewModelFactory implements a<BonusCardViewModel> {

    @Override
    public BonusCardViewModel b(f_2 container) {

        // The result is discarded. d returns its input.
        d(container);


        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        UserRepositoryRx userRepositoryRx = container.a(UserRepositoryRx.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.a(ApplicationRepositoryRx.class);
        TokenProvider sessionManager = container.a(TokenProvider.class);
        LoyaltyPresenter cardTracker = container.a(LoyaltyPresenter.class);
        DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
        Navigator navigator = container.a(Navigator.class);

        // The argument order must match the BonusCardViewModel constructor. The lookups happen on
        // every call.
        return new BonusCardViewModel(baseActivity, userSessionManager, userRepositoryRx, applicationRepositoryRx, sessionManager,
                                      cardTracker, dealersInteractor, navigator);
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
