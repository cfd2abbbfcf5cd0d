package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds ReportingPeriodViewModel, which also needs the user repository, from the container.
 */
public final class UserRepoViewModelFactory implements a<ReportingPeriodViewModel> {

    @Override
    public ReportingPeriodViewModel b(f_2 container) {
        // The return value is ignored; d returns the container unchanged.
        d(container);
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        VehicleInteractor interactor = container.a(VehicleInteractor.class);
        UserVehicleStore vehicleStore = container.a(UserVehicleStore.class);
        UserRepositoryRx userRepository = container.a(UserRepositoryRx.class);
        return new ReportingPeriodViewModel(activity, session, interactor, vehicleStore, userRepository);
    }

    @Override
    public boolean a() {
        // Both flags return false for this factory.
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
