/*
 * Toothpick factory that creates a new ServiceHistoryViewModel on every call with the
 * VehicleUsersRepositoryRx from the given scope, reporting no scope or singleton annotation and
 * targeting the scope it is handed.
 */
package com.ralvadex.dm.lib.servicehistory;

import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceHistoryViewModelFactory implements Factory<ServiceHistoryViewModel> {
    @Override
    public ServiceHistoryViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        VehicleUsersRepositoryRx repository = scope.getInstance(VehicleUsersRepositoryRx.class);
        return new ServiceHistoryViewModel(repository);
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
