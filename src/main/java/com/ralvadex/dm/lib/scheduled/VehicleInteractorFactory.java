/*
 * Toothpick factory that builds a VehicleInteractor from the UserVehiclesRepositoryRx and
 * VehicleTelematicsRepositoryRx bound in the scope it is given. It reports no scope or singleton
 * annotation, and createInstance constructs a new interactor on every call.
 */
package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleInteractorFactory implements Factory<VehicleInteractor> {
    @Override
    public VehicleInteractor createInstance(Scope container) {
        // The result is unused; the target scope is the container itself, and both repositories
        // are fetched from it.
        getTargetScope(container);

        final UserVehiclesRepositoryRx vehiclesRepository = container.getInstance(UserVehiclesRepositoryRx.class);
        final VehicleTelematicsRepositoryRx telematicsRepository = container.getInstance(VehicleTelematicsRepositoryRx.class);

        return new VehicleInteractor(vehiclesRepository, telematicsRepository);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
