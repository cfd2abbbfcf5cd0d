package com.ralvadex.dm.lib.features.cars.connection.ui.profile;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Factory for creating {@link CarConnectionInitFragment} instances
 */
public final class ProfileScreenFactory implements a<CarConnectionInitFragment> {
    /**
     * The injector is created with the factory and reused for every CarConnectionInitFragment it
     * produces.
     */
    private e_2<CarConnectionInitFragment> injector = new ProfileScreenInjector();

    @Override public CarConnectionInitFragment b(f_2 container) {
        d(container);
        CarConnectionInitFragment component = new CarConnectionInitFragment();
        // The fragment is constructed empty and then filled, so its constructor must not rely on
        // the view model.
        injector.a(component, container);

        return component;
    }

    @Override public boolean a() {
        return false;
    }

    @Override public boolean c() {
        return false;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }
}
