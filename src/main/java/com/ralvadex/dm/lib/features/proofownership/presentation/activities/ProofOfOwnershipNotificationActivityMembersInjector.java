package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipRouter;

import n.e_2;
import n.f_2;

/**
 * Base injection runs first; the router and navigator must be set before onCreate calls
 * setComponent and opens the notification screen.
 */
public final class ProofOfOwnershipNotificationActivityMembersInjector implements e_2<ProofOfOwnershipNotificationActivity> {

    private e_2 parentInjector;

    public ProofOfOwnershipNotificationActivityMembersInjector() {
        parentInjector = new BaseActivityInjector();
    }

    @Override
    public void a(ProofOfOwnershipNotificationActivity instance, f_2 container) {
        parentInjector.a(instance, container);
        instance.navigationHelper = container.a(ProofOfOwnershipRouter.class);
        instance.eventBus = container.a(Navigator.class);
    }
}
