/*
 * Fills a DealerTabsFragment by running the base fragment injector and then setting its presenter
 * from the container.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.dealers.search.DealersHomePresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerTabsFragmentInjector implements MemberInjector<DealerTabsFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(DealerTabsFragment target, Scope container) {
        this.baseInjector.inject(target, container);
        // Must be set before onViewCreated, which registers the presenter and subscribes to its
        // streams.
        target.viewModel = container.getInstance(DealersHomePresenter.class);
    }
}
