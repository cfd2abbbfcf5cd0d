package com.ralvadex.dm.lib.features.dealers.details;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the dealer news fragment and fills its fields through the injector before returning it.
 */
public final class DealerNewsFragmentFactory implements a<DealerNewsFragment> {

    private e_2<DealerNewsFragment> injector;

    public DealerNewsFragmentFactory() {
        injector = new DealerNewsFragmentInjector();
    }

    @Override
    public DealerNewsFragment b(f_2 container) {
        DealerNewsFragment fragment = new DealerNewsFragment();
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

    /**
     * Injection uses the container it receives, without creating a child scope.
     */
    @Override
    public f_2 d(f_2 mainContainer) {
        return mainContainer;
    }
}
