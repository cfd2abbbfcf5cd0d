package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injector for {@link CarConnectionFragment}
 */
public final class ConnectScreenInjector implements e_2<CarConnectionFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * The base injection runs first, so the shared fragment fields are set before the view model.
     */
    @Override public void a(CarConnectionFragment target, f_2 container) {
        baseInjector.a(target, container);
        // The view model comes from the same container that was passed in, not from one this
        // injector keeps.
        target.viewModel = container.a(CarConnectionViewModel.class);
    }
}
