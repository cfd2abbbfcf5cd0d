package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Creates VehicleAnalyticsViewModel from seven scope dependencies.
 */
public final class PanelControllerProvider implements a<VehicleAnalyticsViewModel> {

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }

    /**
     * A new view model on each call; c() and a() both return false.
     */
    @Override
    public VehicleAnalyticsViewModel b(f_2 scope) {
        d(scope);
        // Argument order must match the VehicleAnalyticsViewModel constructor, as several
        // arguments are resolved by class only.
        return new VehicleAnalyticsViewModel(
            scope.a(UserVehicleStore.class),
            scope.a(MembershipDateStore.class),
            scope.a(Analytics.class),
            scope.a(StringProvider.class),
            scope.a(MainScreenPresenter.class),
            scope.a(BaseActivity.class),
            scope.a(UserSessionManager.class)
        );
    }
}
