package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Factory for creating {@link StatusFragment} instances
 */
public final class StatusScreenFactory implements a<StatusFragment> {
    /**
     * A single injector is kept for all StatusFragment instances this factory creates.
     */
    private e_2<StatusFragment> injector = new StatusScreenInjector();

    @Override public StatusFragment b(f_2 container) {
        d(container);
        StatusFragment component = new StatusFragment();
        // Injection runs after construction, so injected fields are unset during construction.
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
