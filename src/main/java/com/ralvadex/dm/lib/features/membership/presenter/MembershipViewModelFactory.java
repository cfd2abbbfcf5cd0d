/*
 * A Toothpick factory for MembershipViewModel that resolves six dependencies from the requesting
 * scope and passes them by position to the constructor. Its local names differ from the
 * constructor's: the RefreshSignal fills the parameter named vehicleStore, and the
 * UserVehicleStore fills the one named resultStore.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class MembershipViewModelFactory implements Factory<MembershipViewModel> {
    @Override
    public MembershipViewModel createInstance(Scope container) {
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        PaymentPresenter membershipRepository = container.getInstance(PaymentPresenter.class);
        RefreshSignal signalStore = container.getInstance(RefreshSignal.class);
        UserVehicleStore vehicleStore = container.getInstance(UserVehicleStore.class);
        // Order matters: the RefreshSignal goes fifth and the UserVehicleStore sixth.
        return new MembershipViewModel(baseActivity, userSessionManager, navigator, membershipRepository, signalStore, vehicleStore);
    }

    /**
     * Lookups use the scope that requested the view model. With both annotation flags false, each
     * createInstance call builds a new instance.
     */
    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
