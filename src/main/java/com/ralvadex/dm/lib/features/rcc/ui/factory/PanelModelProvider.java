package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Creates VehicleListViewModel with all its constructor dependencies taken from the scope.
 */
public final class PanelModelProvider implements a<VehicleListViewModel> {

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
     * Every call makes a new view model; c() and a() both return false.
     */
    @Override
    public VehicleListViewModel b(f_2 scope) {
        d(scope);
        // Argument order must match the VehicleListViewModel constructor.
        return new VehicleListViewModel(
            scope.a(UserVehicleStore.class),
            scope.a(ExpiryStore.class),
            scope.a(MainScreenPresenter.class),
            scope.a(BaseActivity.class),
            scope.a(UserSessionManager.class)
        );
    }
}
