package com.ralvadex.dm.lib.vehicle;

import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds a VehicleHealthManager from the four dependencies it looks up in the parent scope.
 */
public final class VehicleHealthManagerFactory implements a<VehicleHealthManager> {
    @Override
    public VehicleHealthManager b(f_2 parent) {
        // d returns the parent unchanged, so lookups run against that same scope.
        d(parent);
        VehicleTelematicsRepositoryRx telematicsRepository = parent.a(VehicleTelematicsRepositoryRx.class);
        UserVehicleStore vehicleRepository = parent.a(UserVehicleStore.class);
        PreferenceStore cache = parent.a(PreferenceStore.class);
        VehicleInteractor healthSource = parent.a(VehicleInteractor.class);
        VehicleHealthManager instance = new VehicleHealthManager(
            telematicsRepository,
            vehicleRepository,
            cache,
            healthSource
        );
        return instance;
    }

    /**
     * Both flags are false, so each request gets a fresh instance unless a binding scopes it.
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
    public f_2 d(f_2 parent) {
        return parent;
    }
}
