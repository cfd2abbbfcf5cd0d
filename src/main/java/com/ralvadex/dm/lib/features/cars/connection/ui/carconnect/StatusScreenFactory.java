/*
 * Creates a CarConnectionFragment with its no-argument constructor and passes it to
 * StatusScreenInjector before returning it, so callers receive a fragment already injected from
 * the given scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for creating {@link StatusFragment} instances
 */
public final class StatusScreenFactory implements Factory<CarConnectionFragment> {
    private MemberInjector<CarConnectionFragment> injector = new StatusScreenInjector();

    @Override public CarConnectionFragment createInstance(Scope container) {
        getTargetScope(container);
        CarConnectionFragment component = new CarConnectionFragment();
        injector.inject(component, container);

        return component;
    }

    /**
     * Both flags are false, so Toothpick does not scope or cache the fragment, and each request
     * builds a new one.
     */
    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }
}
