package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Factory for creating {@link CarConnectionFragment} instances
 */
public final class ConnectScreenFactory implements a<CarConnectionFragment> {
    /**
     * The injector is created once per factory and reused for every fragment this factory builds.
     */
    private e_2<CarConnectionFragment> injector = new ConnectScreenInjector();

    @Override public CarConnectionFragment b(f_2 container) {
        d(container);
        CarConnectionFragment component = new CarConnectionFragment();
        // Fields are filled only after construction, so the fragment's constructor cannot use its
        // view model.
        injector.a(component, container);

        return component;
    }

    /**
     * Both flags are fixed to false for every instance this factory builds.
     */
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
