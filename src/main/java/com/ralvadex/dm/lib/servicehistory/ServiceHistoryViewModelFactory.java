package com.ralvadex.dm.lib.servicehistory;

import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;

import n.a;
import n.f_2;

/**
 * Creates a fresh view model for each request, resolved from the given scope.
 */
public final class ServiceHistoryViewModelFactory implements a<ServiceHistoryViewModel> {
    @Override
    public ServiceHistoryViewModel b(f_2 scope) {
        d(scope);
        VehicleUsersRepositoryRx repository = scope.a(VehicleUsersRepositoryRx.class);
        return new ServiceHistoryViewModel(repository);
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
    public f_2 d(f_2 scope) {
        return scope;
    }
}
