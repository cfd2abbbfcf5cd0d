package com.ralvadex.dm.lib.features.cars.connection.ui.dealer;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Factory for creating {@link StartFragment} instances
 */
public final class DealerScreenFactory implements a<StartFragment> {
    /**
     * The injector is held per factory instance and reused for each StartFragment.
     */
    private e_2<StartFragment> injector = new DealerScreenInjector();

    @Override public StartFragment b(f_2 container) {
        d(container);
        StartFragment component = new StartFragment();
        // The view model is injected after the fragment exists, so it is still null inside the
        // constructor.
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
