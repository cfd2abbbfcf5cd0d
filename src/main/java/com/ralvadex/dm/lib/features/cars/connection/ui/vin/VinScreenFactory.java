package com.ralvadex.dm.lib.features.cars.connection.ui.vin;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Factory for creating {@link VinScreen} instances
 */
public final class VinScreenFactory implements a<VinScreen> {
    /**
     * One injector instance is shared by all VinScreen objects built here.
     */
    private e_2<VinScreen> injector = new VinScreenInjector();

    @Override public VinScreen b(f_2 container) {
        d(container);
        VinScreen component = new VinScreen();
        // Injection follows construction, so no injected field is set while the constructor runs.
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
