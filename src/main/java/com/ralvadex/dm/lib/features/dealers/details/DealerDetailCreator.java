package com.ralvadex.dm.lib.features.dealers.details;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a DealerTabsFragment and fills its fields through DealerDetailInjector using the given
 * container.
 */
public final class DealerDetailCreator implements a<DealerTabsFragment> {
    private e_2<DealerTabsFragment> detailInjector = new DealerDetailInjector();

    @Override
    public DealerTabsFragment b(f_2 container) {
        // The container passes through d() first. Here d() returns it unchanged.
        container = this.d(container);
        DealerTabsFragment fragment = new DealerTabsFragment();
        this.detailInjector.a(fragment, container);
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
    public f_2 d(f_2 container) {
        return container;
    }
}
