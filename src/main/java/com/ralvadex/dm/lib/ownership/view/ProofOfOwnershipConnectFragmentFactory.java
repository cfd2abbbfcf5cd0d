package com.ralvadex.dm.lib.ownership.view;

import n.a;
import n.e_2;
import n.f_2;

public final class ProofOfOwnershipConnectFragmentFactory implements a<ProofOfOwnershipFragment2> {
    private e_2<ProofOfOwnershipFragment2> injector = new ProofOfOwnershipConnectInjector();

    @Override
    public ProofOfOwnershipFragment2 b(f_2 container) {
        d(container);
        ProofOfOwnershipFragment2 instance = new ProofOfOwnershipFragment2();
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
