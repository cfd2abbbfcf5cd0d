package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a ProofOfOwnershipInfoActivity and injects its store and formatter from the container;
 * both flags are false.
 */
public final class ProofOfOwnershipInfoActivityFactory implements  a<ProofOfOwnershipInfoActivity>{

    private e_2<ProofOfOwnershipInfoActivity> memberInjector;

    public ProofOfOwnershipInfoActivityFactory() {
        memberInjector = new ProofOfOwnershipInfoActivityMembersInjector();
    }

    @Override
    public ProofOfOwnershipInfoActivity b(f_2 container) {
        // Return value unused; d returns the container unchanged.
        d(container);
        ProofOfOwnershipInfoActivity instance = new ProofOfOwnershipInfoActivity();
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
