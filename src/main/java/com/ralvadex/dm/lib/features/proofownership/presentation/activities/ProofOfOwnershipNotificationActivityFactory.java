package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a ProofOfOwnershipNotificationActivity and injects it from the container passed in; both
 * capability flags report false.
 */
public final class ProofOfOwnershipNotificationActivityFactory implements  a<ProofOfOwnershipNotificationActivity>{

    private e_2<ProofOfOwnershipNotificationActivity> memberInjector;

    public ProofOfOwnershipNotificationActivityFactory() {
        memberInjector = new ProofOfOwnershipNotificationActivityMembersInjector();
    }

    @Override
    public ProofOfOwnershipNotificationActivity b(f_2 container) {
        // Return value unused; d only returns the container it gets.
        d(container);
        ProofOfOwnershipNotificationActivity instance = new ProofOfOwnershipNotificationActivity();
        memberInjector.a(instance, container);
        return instance;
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
