/*
 * Builds a BonusCardViewModel for the Toothpick injector by fetching each of its eight
 * collaborators from the given scope and passing them to the constructor. Both annotation flags
 * return false, which Toothpick treats as an unscoped binding, so every lookup through this
 * factory builds a new view model rather than reusing one.
 */
package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds BonusCardViewModel.
 */
public final class BonusCardViewModelFactory implements Factory<BonusCardViewModel> {

    @Override
    public BonusCardViewModel createInstance(Scope container) {

        // The result is discarded, and because getTargetScope returns its argument unchanged,
        // every dependency below is resolved from container itself.
        getTargetScope(container);


        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        UserRepositoryRx userRepositoryRx = container.getInstance(UserRepositoryRx.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.getInstance(ApplicationRepositoryRx.class);
        TokenProvider sessionManager = container.getInstance(TokenProvider.class);
        LoyaltyPresenter cardTracker = container.getInstance(LoyaltyPresenter.class);
        DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
        Navigator navigator = container.getInstance(Navigator.class);

        // Arguments are passed positionally in the constructor's parameter order, so adding or
        // reordering a constructor parameter means changing this call too.
        return new BonusCardViewModel(baseActivity, userSessionManager, userRepositoryRx, applicationRepositoryRx, sessionManager,
                                      cardTracker, dealersInteractor, navigator);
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
        // Returning the incoming scope means dependencies come from whatever scope requested the
        // view model, along with the parent scopes Toothpick searches from there.
        return container;
    }
}
