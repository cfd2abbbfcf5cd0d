/*
 * Builds a ReportingPeriodViewModel for Toothpick from five dependencies looked up in the given
 * scope: activity, user session, vehicle interactor, vehicle store and the SDK's reactive user
 * repository. Both annotation queries answer false, and getTargetScope returns its argument
 * unchanged, so every lookup uses the caller's scope.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportingPeriodViewModelFactory implements Factory<ReportingPeriodViewModel> {

    @Override
    public ReportingPeriodViewModel createInstance(Scope container) {
        getTargetScope(container);
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        VehicleInteractor interactor = container.getInstance(VehicleInteractor.class);
        UserVehicleStore vehicleStore = container.getInstance(UserVehicleStore.class);
        // The user repository is the one dependency beyond those of the climate-start factory.
        UserRepositoryRx userRepository = container.getInstance(UserRepositoryRx.class);
        return new ReportingPeriodViewModel(activity, session, interactor, vehicleStore, userRepository);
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
