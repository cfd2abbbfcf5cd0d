package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipRouter;

import n.e_2;
import n.f_2;

/**
 * Runs the base activity injection first, then sets the router and navigator fields that onCreate
 * and onActivityResult rely on.
 */
public final class ProofOfOwnershipActivityMembersInjector implements e_2<ProofOfOwnershipActivity> {

    private e_2 parentInjector;

    public ProofOfOwnershipActivityMembersInjector() {
        parentInjector = new BaseActivityInjector();
    }

    @Override
    public void a(ProofOfOwnershipActivity instance, f_2 container) {
        parentInjector.a(instance, container);
        instance.navigationHelper = container.a(ProofOfOwnershipRouter.class);
        instance.eventBus = container.a(Navigator.class);
    }
}
