/*
 * Creates the vehicle package's CarConnectionFragment and injects it with ConnectScreenInjector,
 * so the returned fragment already holds its base members and view model from the given scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for creating {@link CarConnectionFragment} instances
 */
public final class ConnectScreenFactory implements Factory<CarConnectionFragment> {
    private MemberInjector<CarConnectionFragment> injector = new ConnectScreenInjector();

    @Override public CarConnectionFragment createInstance(Scope container) {
        getTargetScope(container);
        CarConnectionFragment component = new CarConnectionFragment();
        injector.inject(component, container);

        return component;
    }

    /**
     * Both flags are false, so Toothpick does not scope or cache the fragment and builds a new one
     * per request.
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
