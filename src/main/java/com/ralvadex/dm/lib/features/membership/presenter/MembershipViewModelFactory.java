package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import n.a;
import n.f_2;

/**
 * Builds MembershipViewModel from the container; the RefreshSignal and UserVehicleStore are handed
 * over in that order.
 */
public final class MembershipViewModelFactory implements a<MembershipViewModel> {
    @Override
    public MembershipViewModel b(f_2 container) {
        // Returns the container unchanged, so dependency lookups use the caller's container as
        // given.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        PaymentPresenter membershipRepository = container.a(PaymentPresenter.class);
        RefreshSignal signalStore = container.a(RefreshSignal.class);
        UserVehicleStore vehicleStore = container.a(UserVehicleStore.class);
        // The constructor names these parameters vehicleStore and resultStore in this same order,
        // even though their types look swapped.
        return new MembershipViewModel(baseActivity, userSessionManager, navigator, membershipRepository, signalStore, vehicleStore);
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }
}
