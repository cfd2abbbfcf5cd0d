package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds the vehicle membership presenter; argument order must match its constructor.
 */
public final class VehicleMembershipPresenterFactory implements a<VehicleMembershipPresenter> {
    @Override
    public VehicleMembershipPresenter b(f_2 factories) {
        d(factories);
        return new VehicleMembershipPresenter(
                factories.a(BaseActivity.class),
                factories.a(UserSessionManager.class),
                factories.a(UserVehicleStore.class),
                factories.a(Navigator.class),
                factories.a(MembershipDateStore.class),
                factories.a(StringProvider.class),
                factories.a(Analytics.class)
        );
    }

    /**
     * Returns the container unchanged; both flags below are false.
     */
    @Override
    public f_2 d(final f_2 factories) {
        return factories;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
