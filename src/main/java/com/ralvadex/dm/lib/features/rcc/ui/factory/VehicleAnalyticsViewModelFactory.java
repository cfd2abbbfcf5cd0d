/*
 * Toothpick factory that constructs a new VehicleAnalyticsViewModel on each request. All seven
 * constructor arguments are resolved from the given scope: UserVehicleStore, MembershipDateStore,
 * Analytics, StringProvider, MainScreenPresenter, BaseActivity and UserSessionManager. No member
 * injector runs afterwards, so every dependency arrives through the constructor. Both annotation
 * checks return false, so the instance is neither tied to a scope nor kept as a singleton.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleAnalyticsViewModelFactory implements Factory<VehicleAnalyticsViewModel> {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public VehicleAnalyticsViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        return new VehicleAnalyticsViewModel(
            scope.getInstance(UserVehicleStore.class),
            scope.getInstance(MembershipDateStore.class),
            scope.getInstance(Analytics.class),
            scope.getInstance(StringProvider.class),
            scope.getInstance(MainScreenPresenter.class),
            scope.getInstance(BaseActivity.class),
            scope.getInstance(UserSessionManager.class)
        );
    }
}
