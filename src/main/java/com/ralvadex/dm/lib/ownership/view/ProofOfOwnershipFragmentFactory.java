package com.ralvadex.dm.lib.ownership.view;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new fragment and fills its fields through the injector before returning it.
 */
public final class ProofOfOwnershipFragmentFactory implements a<ProofOfOwnershipFragment> {

    private e_2<ProofOfOwnershipFragment> injector = new ProofOfOwnershipFragmentInjector();

    @Override
    public ProofOfOwnershipFragment b(f_2 container) {
        d(container);
        ProofOfOwnershipFragment instance = new ProofOfOwnershipFragment();
        injector.a(instance, container);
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
