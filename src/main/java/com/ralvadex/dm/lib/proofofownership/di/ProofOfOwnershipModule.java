/*
 * Activity module for the ownership screens. It binds the given vehicle, serial number and both
 * flags as instances, the last three under the names serialNumber, checkConsents and
 * fromCarConnection that the factories and injectors look up. It also registers the manager,
 * router and three view models. The manager and router are singletons in the scope, so every
 * lookup there shares one instance of each.
 */
package com.ralvadex.dm.lib.proofofownership.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;
import com.ralvadex.dm.lib.ownership.viewmodel.ConsentsViewModel;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel2;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipRouter;

public class ProofOfOwnershipModule extends ActivityModule {

    public ProofOfOwnershipModule(BaseActivity activity,
                                  UserVehicle vehicle,
                                  Optional<String> serialNumber,
                                  boolean checkConsents,
                                  boolean fromCarConnection) {
        super(activity);
        bind(UserVehicle.class).toInstance(vehicle);
        toothpick.config.Binding serialNumberBinding = bind(Optional.class);
        serialNumberBinding.withName("serialNumber");
        serialNumberBinding.toInstance(serialNumber);
        toothpick.config.Binding checkConsentsBinding = bind(Boolean.class);
        checkConsentsBinding.withName("checkConsents");
        checkConsentsBinding.toInstance(checkConsents);
        // Two Boolean bindings coexist only because their names differ, so every Boolean lookup
        // here must give one of them.
        toothpick.config.Binding fromCarConnectionBinding = bind(Boolean.class);
        fromCarConnectionBinding.withName("fromCarConnection");
        fromCarConnectionBinding.toInstance(fromCarConnection);
        bind(ProofOfOwnershipManager.class).singletonInScope();
        bind(ProofOfOwnershipRouter.class).singletonInScope();
        bind(ProofOfOwnershipViewModel.class);
        bind(ProofOfOwnershipViewModel2.class);
        bind(ConsentsViewModel.class);
    }
}
