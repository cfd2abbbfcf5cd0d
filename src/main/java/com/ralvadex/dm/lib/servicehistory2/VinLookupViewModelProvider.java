/*
 * Toothpick factory that builds a new VinLookupViewModel on each call, taking its six dependencies
 * from the scope it is given.
 */
package com.ralvadex.dm.lib.servicehistory2;

import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class VinLookupViewModelProvider implements Factory<VinLookupViewModel> {
    public VinLookupViewModelProvider() {
    }

    @Override
    public VinLookupViewModel createInstance(Scope scope) {
        // getTargetScope returns the scope unchanged, so its result is not needed here.
        this.getTargetScope(scope);
        BaseActivity baseActivity = scope.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
        UserVehiclesRepositoryRx userVehiclesRepositoryRx = scope.getInstance(UserVehiclesRepositoryRx.class);
        VehicleUsersRepositoryRx vehicleUsersRepositoryRx = scope.getInstance(VehicleUsersRepositoryRx.class);
        ServiceHistoryPresenter serviceHistoryPresenter = scope.getInstance(ServiceHistoryPresenter.class);
        AppInfoInteractor appInfoInteractor = scope.getInstance(AppInfoInteractor.class);

        return new VinLookupViewModel(baseActivity, userSessionManager,
                userVehiclesRepositoryRx, vehicleUsersRepositoryRx, serviceHistoryPresenter, appInfoInteractor);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // Returning false for both annotation checks means the instance is neither cached as a
        // singleton nor bound to a scope, so each request gets a new view model.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // The view model is built in whichever scope is passed in.
        return scope;
    }
}
