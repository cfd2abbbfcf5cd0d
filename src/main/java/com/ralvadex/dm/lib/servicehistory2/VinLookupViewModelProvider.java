package com.ralvadex.dm.lib.servicehistory2;

import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a VinLookupViewModel from dependencies resolved in the given scope.
 */
public final class VinLookupViewModelProvider implements a<VinLookupViewModel> {
    public VinLookupViewModelProvider() {
    }

    @Override
    public VinLookupViewModel b(f_2 scope) {
        // Has no effect, since d returns the scope unchanged.
        this.d(scope);
        // Each dependency must be bound in the scope, in the order the constructor takes them.
        BaseActivity baseActivity = scope.a(BaseActivity.class);
        UserSessionManager userSessionManager = scope.a(UserSessionManager.class);
        UserVehiclesRepositoryRx userVehiclesRepositoryRx = scope.a(UserVehiclesRepositoryRx.class);
        VehicleUsersRepositoryRx vehicleUsersRepositoryRx = scope.a(VehicleUsersRepositoryRx.class);
        ServiceHistoryPresenter serviceHistoryPresenter = scope.a(ServiceHistoryPresenter.class);
        AppInfoInteractor appInfoInteractor = scope.a(AppInfoInteractor.class);

        return new VinLookupViewModel(baseActivity, userSessionManager,
                userVehiclesRepositoryRx, vehicleUsersRepositoryRx, serviceHistoryPresenter, appInfoInteractor);
    }

    /**
     * Both flags return false for this provider.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }
}
