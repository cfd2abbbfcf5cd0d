/*
 * Toothpick factory that builds a VehicleMembershipPresenter by resolving each of its seven
 * constructor arguments by type from the given scope. The argument order must follow the presenter
 * constructor, which also sets today's date on the resolved MembershipDateStore.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleMembershipPresenterFactory implements Factory<VehicleMembershipPresenter> {
    @Override
    public VehicleMembershipPresenter createInstance(Scope factories) {
        // getTargetScope returns its argument, so resolution happens in the scope that requested
        // the presenter.
        getTargetScope(factories);
        return new VehicleMembershipPresenter(
                factories.getInstance(BaseActivity.class),
                factories.getInstance(UserSessionManager.class),
                factories.getInstance(UserVehicleStore.class),
                factories.getInstance(Navigator.class),
                factories.getInstance(MembershipDateStore.class),
                factories.getInstance(StringProvider.class),
                factories.getInstance(Analytics.class)
        );
    }

    @Override
    public Scope getTargetScope(final Scope factories) {
        return factories;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
