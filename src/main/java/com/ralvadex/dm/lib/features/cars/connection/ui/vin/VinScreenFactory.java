/*
 * Creates a VinScreen with its no-argument constructor and runs VinScreenInjector on it, so
 * callers get it back with its base members and view model set.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vin;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for creating {@link VinScreen} instances
 */
public final class VinScreenFactory implements Factory<VinScreen> {
    private MemberInjector<VinScreen> injector = new VinScreenInjector();

    @Override public VinScreen createInstance(Scope container) {
        getTargetScope(container);
        VinScreen component = new VinScreen();
        injector.inject(component, container);

        return component;
    }

    /**
     * No scope or singleton annotation is reported, so each request makes a new VinScreen.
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
