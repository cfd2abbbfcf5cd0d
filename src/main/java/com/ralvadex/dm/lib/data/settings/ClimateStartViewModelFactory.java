/*
 * Builds a ClimateStartViewModel for Toothpick by looking up the activity, user session, vehicle
 * interactor and vehicle store in the given scope. It reports no scope or singleton annotation.
 * getTargetScope returns the scope it receives; the call at the start of createInstance discards
 * that result.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ClimateStartViewModelFactory implements Factory<ClimateStartViewModel> {

    @Override
    public ClimateStartViewModel createInstance(Scope container) {
        getTargetScope(container);
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        VehicleInteractor interactor = container.getInstance(VehicleInteractor.class);
        UserVehicleStore vehicleStore = container.getInstance(UserVehicleStore.class);
        // Argument order must match the ClimateStartViewModel constructor: activity, session,
        // interactor, vehicle store.
        return new ClimateStartViewModel(activity, session, interactor, vehicleStore);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
