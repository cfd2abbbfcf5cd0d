/*
 * Creates a CarConnectionInitFragment and injects it through ProfileScreenInjector before
 * returning it, so the fragment's base members and view model come from the scope passed to
 * createInstance.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.profile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for creating {@link CarConnectionInitFragment} instances
 */
public final class ProfileScreenFactory implements Factory<CarConnectionInitFragment> {
    private MemberInjector<CarConnectionInitFragment> injector = new ProfileScreenInjector();

    @Override public CarConnectionInitFragment createInstance(Scope container) {
        getTargetScope(container);
        CarConnectionInitFragment component = new CarConnectionInitFragment();
        injector.inject(component, container);

        return component;
    }

    /**
     * Both flags are false, so Toothpick applies no scope or singleton caching, and every request
     * creates a new fragment.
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
