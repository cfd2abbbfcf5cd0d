package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.e_2;
import n.f_2;

/**
 * Base injection runs first; the store and formatter fields must be set before onCreate subscribes
 * and formats dates.
 */
public final class ProofOfOwnershipInfoActivityMembersInjector implements e_2<ProofOfOwnershipInfoActivity> {

    private e_2 parentInjector;

    public ProofOfOwnershipInfoActivityMembersInjector() {
        parentInjector = new BaseActivityInjector();
    }

    @Override
    public void a(ProofOfOwnershipInfoActivity instance, f_2 container) {
        parentInjector.a(instance, container);
        instance.vehicleRepository = container.a(UserVehicleStore.class);
        instance.formatter = container.a(DateTextFormatter.class);
    }
}
