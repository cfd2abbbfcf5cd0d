/*
 * Injects a ProofOfOwnershipInfoActivity from a toothpick scope. BaseActivityInjector runs first
 * for the base activity. UserVehicleStore and DateTextFormatter are then looked up in the same
 * scope and written to the activity's package-private fields.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipInfoActivityMembersInjector implements MemberInjector<ProofOfOwnershipInfoActivity> {

    private MemberInjector parentInjector;

    public ProofOfOwnershipInfoActivityMembersInjector() {
        parentInjector = new BaseActivityInjector();
    }

    @Override
    public void inject(ProofOfOwnershipInfoActivity instance, Scope container) {
        parentInjector.inject(instance, container);
        instance.vehicleRepository = container.getInstance(UserVehicleStore.class);
        instance.formatter = container.getInstance(DateTextFormatter.class);
    }
}
