package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injector for {@link StatusFragment}
 */
public final class StatusScreenInjector implements e_2<StatusFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * The base injection runs before the screen's own view model is assigned.
     */
    @Override public void a(StatusFragment target, f_2 container) {
        baseInjector.a(target, container);
        // StatusViewModel is looked up in the container passed to this call.
        target.viewModel = container.a(StatusViewModel.class);
    }
}
