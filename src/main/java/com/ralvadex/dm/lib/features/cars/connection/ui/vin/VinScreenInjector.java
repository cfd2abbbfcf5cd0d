package com.ralvadex.dm.lib.features.cars.connection.ui.vin;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injector for {@link VinScreen}
 */
public final class VinScreenInjector implements e_2<VinScreen> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * Base fields are injected before the screen-specific view model is assigned.
     */
    @Override public void a(VinScreen target, f_2 container) {
        baseInjector.a(target, container);
        // The view model is taken from the container handed to this call.
        target.viewModel = container.a(CarConnectionVinViewModel.class);
    }
}
