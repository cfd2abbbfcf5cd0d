/*
 * Toothpick member injector for DealerNewsFragment. It runs BaseFragmentInjector first so the base
 * fragment's members are filled, then takes the presenter and date formatter from the same scope.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerFeedPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerNewsFragmentInjector implements MemberInjector<DealerNewsFragment> {

    private MemberInjector baseInjector;

    public DealerNewsFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void inject(DealerNewsFragment instance, Scope container) {
        // Base members are injected before the subclass fields, matching the class hierarchy.
        baseInjector.inject(instance, container);
        DealerNewsFragment dealerNewsFragment = instance;
        dealerNewsFragment.viewModel = container.getInstance(DealerFeedPresenter.class);
        dealerNewsFragment.dateFormatter = container.getInstance(DateTextFormatter.class);
    }
}
