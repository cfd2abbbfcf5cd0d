package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.dealers.search.DealerFilterPresenter;

import n.e_2;
import n.f_2;

public final class DealerAuxFragmentInjector implements e_2<DealerFilterFragment> {

    private e_2 baseInjector;

    public DealerAuxFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void a(DealerFilterFragment instance, f_2 container) {
        // The base fields are injected first, and then the filter presenter is resolved from the
        // same container.
        baseInjector.a(instance, container);
        DealerFilterFragment dealerFilterFragment = instance;
        dealerFilterFragment.presenter = container.a(DealerFilterPresenter.class);
    }
}
