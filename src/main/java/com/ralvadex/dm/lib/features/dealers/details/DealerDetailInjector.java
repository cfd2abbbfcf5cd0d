package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.dealers.search.DealersHomePresenter;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection first, then assigns dealerViewModel from the container's
 * DealersHomePresenter.
 */
public final class DealerDetailInjector implements e_2<DealerTabsFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(DealerTabsFragment target, f_2 container) {
        this.baseInjector.a(target, container);
        target.dealerViewModel = container.a(DealersHomePresenter.class);
    }
}
