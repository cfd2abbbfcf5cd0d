/*
 * Creates a StartFragment with its no-argument constructor and runs StartFragmentInjector on it,
 * so the returned fragment already has its base members and view model set from the given scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealer;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for creating {@link StartFragment} instances
 */
public final class StartFragmentFactory implements Factory<StartFragment> {
    private MemberInjector<StartFragment> injector = new StartFragmentInjector();

    @Override public StartFragment createInstance(Scope container) {
        getTargetScope(container);
        StartFragment component = new StartFragment();
        injector.inject(component, container);

        return component;
    }

    /**
     * With both annotation flags false, Toothpick neither scopes nor caches StartFragment, so each
     * request yields a new instance.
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
