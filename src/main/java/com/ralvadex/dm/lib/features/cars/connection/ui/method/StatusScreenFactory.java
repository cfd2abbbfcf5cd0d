package com.ralvadex.dm.lib.features.cars.connection.ui.method;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a CarConnectionMethodsFragment and injects its members; each call yields a new instance.
 */
public final class StatusScreenFactory implements a<CarConnectionMethodsFragment> {
    private e_2<CarConnectionMethodsFragment> membersInjector =
            new StatusScreenMembersInjector();

    @Override
    public CarConnectionMethodsFragment b(f_2 container) {
        d(container);
        CarConnectionMethodsFragment instance = new CarConnectionMethodsFragment();
        // Injection follows construction, so viewModel is null inside the fragment's constructor.
        membersInjector.a(instance, container);
        return instance;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
