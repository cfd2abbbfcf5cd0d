package com.ralvadex.dm.lib.proofofownership;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

public final class ProofOfOwnershipFactory implements a<ProofOfOwnershipManager> {
    /**
     * Builds a new manager from the container each call; both the serial number and the consents
     * flag are looked up by name, so these names must match the ones bound in the module.
     */
    @Override
    public ProofOfOwnershipManager b(f_2 container) {
        d(container);
        // Reading the container after d() keeps the same order as the other factories, even though
        // d() returns the container unchanged.
        VehicleConnectRepositoryRx vehicleConnectRepository = container.a(VehicleConnectRepositoryRx.class);
        UserVehicleStore vehicleSource = container.a(UserVehicleStore.class);
        UserVehicle userVehicle = container.a(UserVehicle.class);
        Boolean checkConsents = container.c(Boolean.class, "checkConsents");
        Optional serialNumber = container.c(Optional.class, "serialNumber");
        ConsentsRepositoryRx consentsRepository = container.a(ConsentsRepositoryRx.class);
        return new ProofOfOwnershipManager(
                vehicleConnectRepository,
                vehicleSource,
                userVehicle,
                checkConsents,
                serialNumber,
                consentsRepository
        );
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
    public f_2 d(f_2 container) {
        return container;
    }
}
