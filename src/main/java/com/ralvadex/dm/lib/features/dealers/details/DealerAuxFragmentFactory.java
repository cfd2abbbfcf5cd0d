package com.ralvadex.dm.lib.features.dealers.details;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Despite its name, this factory builds DealerFilterFragment and injects it from the container it
 * receives, without creating a child scope.
 */
public final class DealerAuxFragmentFactory implements a<DealerFilterFragment> {

    private e_2<DealerFilterFragment> injector;

    public DealerAuxFragmentFactory() {
        injector = new DealerAuxFragmentInjector();
    }

    @Override
    public DealerFilterFragment b(f_2 container) {
        DealerFilterFragment fragment = new DealerFilterFragment();
        injector.a(fragment, d(container));
        return fragment;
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
    public f_2 d(f_2 mainContainer) {
        return mainContainer;
    }
}
