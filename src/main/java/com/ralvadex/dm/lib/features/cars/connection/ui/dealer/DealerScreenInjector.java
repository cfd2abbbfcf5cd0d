package com.ralvadex.dm.lib.features.cars.connection.ui.dealer;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injector for {@link StartFragment}
 */
public final class DealerScreenInjector implements e_2<StartFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * The base fragment fields are set before the view model, matching every other screen
     * injector.
     */
    @Override public void a(StartFragment target, f_2 container) {
        baseInjector.a(target, container);
        target.viewModel = container.a(StartViewModel.class);
    }
}
