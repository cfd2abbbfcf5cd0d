package com.ralvadex.dm.lib.ownership.view;

import n.a;
import n.e_2;
import n.f_2;

public final class ProofOfOwnershipWaitFragmentFactory implements a<ProofOfOwnershipWaitFragment> {

    private e_2<ProofOfOwnershipWaitFragment> injector = new ProofOfOwnershipWaitInjector();

    @Override
    public ProofOfOwnershipWaitFragment b(f_2 container) {
        d(container);
        ProofOfOwnershipWaitFragment instance = new ProofOfOwnershipWaitFragment();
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
