/*
 * Toothpick factory that builds a fresh VehicleListViewModel on each request by resolving five
 * constructor arguments from the scope: UserVehicleStore, ExpiryStore, MainScreenPresenter,
 * BaseActivity and UserSessionManager. No member injector runs afterwards, so the object gets all
 * of its dependencies through the constructor. Both annotation checks return false, so nothing is
 * tied to a scope or cached.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class PanelModelProvider implements Factory<VehicleListViewModel> {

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
    public VehicleListViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        return new VehicleListViewModel(
            scope.getInstance(UserVehicleStore.class),
            scope.getInstance(ExpiryStore.class),
            scope.getInstance(MainScreenPresenter.class),
            scope.getInstance(BaseActivity.class),
            scope.getInstance(UserSessionManager.class)
        );
    }
}
