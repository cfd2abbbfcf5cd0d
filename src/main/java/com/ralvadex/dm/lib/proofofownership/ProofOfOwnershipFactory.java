/*
 * Toothpick factory that builds a new ProofOfOwnershipManager on each call from six scope lookups:
 * the two repositories, the vehicle store, the bound UserVehicle, the Boolean named checkConsents
 * and the Optional named serialNumber. Those names must match the bindings in
 * ProofOfOwnershipModule. It reports no scope or singleton annotation and targets the given
 * container.
 */
package com.ralvadex.dm.lib.proofofownership;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ProofOfOwnershipFactory implements Factory<ProofOfOwnershipManager> {
    @Override
    public ProofOfOwnershipManager createInstance(Scope container) {
        getTargetScope(container);
        VehicleConnectRepositoryRx vehicleConnectRepository = container.getInstance(VehicleConnectRepositoryRx.class);
        UserVehicleStore vehicleSource = container.getInstance(UserVehicleStore.class);
        UserVehicle userVehicle = container.getInstance(UserVehicle.class);
        Boolean checkConsents = container.getInstance(Boolean.class, "checkConsents");
        Optional serialNumber = container.getInstance(Optional.class, "serialNumber");
        ConsentsRepositoryRx consentsRepository = container.getInstance(ConsentsRepositoryRx.class);
        // Arguments follow the constructor's order, which puts the store second, not the order of
        // the lookups above.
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
