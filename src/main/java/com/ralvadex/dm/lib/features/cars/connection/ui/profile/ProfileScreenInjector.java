package com.ralvadex.dm.lib.features.cars.connection.ui.profile;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injector for {@link CarConnectionInitFragment}
 */
public final class ProfileScreenInjector implements e_2<CarConnectionInitFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * Base fields are injected first, then the view model is taken from the given container.
     */
    @Override public void a(CarConnectionInitFragment target, f_2 container) {
        baseInjector.a(target, container);
        target.viewModel = container.a(CarConnectionInitViewModel.class);
    }
}
