package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a ProofOfOwnershipActivity and fills its injected fields from the given container; both
 * flags are false.
 */
public final class ProofOfOwnershipActivityFactory implements  a<ProofOfOwnershipActivity>{

    private e_2<ProofOfOwnershipActivity> memberInjector;

    public ProofOfOwnershipActivityFactory() {
        memberInjector = new ProofOfOwnershipActivityMembersInjector();
    }

    @Override
    public ProofOfOwnershipActivity b(f_2 container) {
        // Return value unused; d returns the container unchanged.
        d(container);
        ProofOfOwnershipActivity instance = new ProofOfOwnershipActivity();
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
