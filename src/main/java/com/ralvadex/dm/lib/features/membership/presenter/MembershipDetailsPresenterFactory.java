/*
 * Toothpick factory that builds a MembershipPresenter by resolving each of its eight constructor
 * arguments by type from the scope it is given. The argument order has to match the
 * MembershipPresenter constructor's parameter list.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class MembershipDetailsPresenterFactory implements Factory<MembershipPresenter> {
    @Override
    public MembershipPresenter createInstance(Scope factories) {
        // getTargetScope returns the scope it is given, so every argument below is resolved from
        // the scope that requested the presenter.
        getTargetScope(factories);
        return new MembershipPresenter(
                factories.getInstance(BaseActivity.class),
                factories.getInstance(UserSessionManager.class),
                factories.getInstance(Navigator.class),
                factories.getInstance(MembershipRepositoryRx.class),
                factories.getInstance(RefreshSignal.class),
                factories.getInstance(UserVehicle.class),
                factories.getInstance(StringProvider.class),
                factories.getInstance(UserVehiclesRepositoryRx.class)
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
