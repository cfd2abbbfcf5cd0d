/*
 * Fills a DealerFilterFragment in two steps: the base fragment injector runs first, then the
 * presenter field is set from the container.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.dealers.search.DealerFilterPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerFilterFragmentInjector implements MemberInjector<DealerFilterFragment> {

    private MemberInjector baseInjector;

    public DealerFilterFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void inject(DealerFilterFragment instance, Scope container) {
        baseInjector.inject(instance, container);
        instance.presenter = container.getInstance(DealerFilterPresenter.class);
    }
}
