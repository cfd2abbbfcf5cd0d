package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds ClimateStartViewModel from the dependencies resolved out of the container.
 */
public final class ClimateStartViewModelFactory implements a<ClimateStartViewModel> {

    @Override
    public ClimateStartViewModel b(f_2 container) {
        // The return value is ignored; d returns the container unchanged.
        d(container);
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        VehicleInteractor interactor = container.a(VehicleInteractor.class);
        UserVehicleStore vehicleStore = container.a(UserVehicleStore.class);
        return new ClimateStartViewModel(activity, session, interactor, vehicleStore);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
