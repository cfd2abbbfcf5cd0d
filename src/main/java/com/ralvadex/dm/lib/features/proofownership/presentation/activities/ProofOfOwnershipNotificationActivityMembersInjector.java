/*
 * Injects a ProofOfOwnershipNotificationActivity from a toothpick scope. BaseActivityInjector runs
 * first for the base activity. The router and navigator are then looked up in the same scope and
 * assigned to the activity's package-private fields, which onCreate later reads.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipNotificationActivityMembersInjector implements MemberInjector<ProofOfOwnershipNotificationActivity> {

    private MemberInjector parentInjector;

    public ProofOfOwnershipNotificationActivityMembersInjector() {
        parentInjector = new BaseActivityInjector();
    }

    @Override
    public void inject(ProofOfOwnershipNotificationActivity instance, Scope container) {
        parentInjector.inject(instance, container);
        instance.navigationHelper = container.getInstance(ProofOfOwnershipRouter.class);
        instance.eventBus = container.getInstance(Navigator.class);
    }
}
