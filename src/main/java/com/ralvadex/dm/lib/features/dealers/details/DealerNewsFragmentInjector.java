package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerFeedPresenter;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection first, then sets the presenter and formatter from the
 * container; both must be set before onCreate, which uses the presenter.
 */
public final class DealerNewsFragmentInjector implements e_2<DealerNewsFragment> {

    private e_2 baseInjector;

    public DealerNewsFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void a(DealerNewsFragment instance, f_2 container) {
        baseInjector.a(instance, container);
        DealerNewsFragment dealerNewsFragment = instance;
        dealerNewsFragment.viewModel = container.a(DealerFeedPresenter.class);
        dealerNewsFragment.imageLoader = container.a(DateTextFormatter.class);
    }
}
