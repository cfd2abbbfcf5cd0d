package com.ralvadex.dm.lib.features.cars.connection.ui.summary;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Factory for creating {@link SerialStep} instances
 */
public final class SummaryScreenFactory implements a<SerialStep> {
    /**
     * The SerialStep instances built here share one injector.
     */
    private e_2<SerialStep> injector = new SummaryScreenInjector();

    @Override public SerialStep b(f_2 container) {
        d(container);
        SerialStep component = new SerialStep();
        // Fields are injected after construction, never through the constructor.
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
