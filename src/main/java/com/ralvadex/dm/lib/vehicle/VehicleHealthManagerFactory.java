/*
 * Toothpick factory that builds VehicleHealthManager through its constructor. It resolves the
 * telematics repository, the vehicle store, the preference store and the vehicle interactor from
 * the given scope and passes them in. No member injector is used because the manager takes
 * everything through its constructor. Both annotation checks return false and the target scope is
 * the parent itself, so whether one instance is shared is left to the binding, such as
 * singletonInScope in HealthModule.
 */
package com.ralvadex.dm.lib.vehicle;

import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleHealthManagerFactory implements Factory<VehicleHealthManager> {
    @Override
    public VehicleHealthManager createInstance(Scope parent) {
        // The returned scope is not used; every dependency is resolved from the parent passed in.
        getTargetScope(parent);
        VehicleTelematicsRepositoryRx telematicsRepository = parent.getInstance(VehicleTelematicsRepositoryRx.class);
        UserVehicleStore vehicleRepository = parent.getInstance(UserVehicleStore.class);
        PreferenceStore cache = parent.getInstance(PreferenceStore.class);
        VehicleInteractor healthSource = parent.getInstance(VehicleInteractor.class);
        VehicleHealthManager instance = new VehicleHealthManager(
            telematicsRepository,
            vehicleRepository,
            cache,
            healthSource
        );
        return instance;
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
    public Scope getTargetScope(Scope parent) {
        return parent;
    }
}
