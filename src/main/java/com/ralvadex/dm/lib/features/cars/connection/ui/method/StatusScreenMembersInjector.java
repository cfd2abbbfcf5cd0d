package com.ralvadex.dm.lib.features.cars.connection.ui.method;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injects CarConnectionMethodsFragment: base fragment fields first, then its
 * CarConnectionMethodsViewModel.
 */
public final class StatusScreenMembersInjector
        implements e_2<CarConnectionMethodsFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(CarConnectionMethodsFragment instance, f_2 container) {
        baseInjector.a(instance, container);
        // Assigned after the base injection, so base members are already present when the view
        // model is set.
        instance.viewModel = container.a(CarConnectionMethodsViewModel.class);
    }
}
