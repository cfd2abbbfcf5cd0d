/*
 * Toothpick factory that builds RouteEfficiencyFragment with new and injects it through
 * RouteFragmentInjector. Both annotation checks return false, so the fragment is created unscoped
 * in whatever container it is requested from.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RouteFragmentFactory implements Factory<RouteEfficiencyFragment> {
    private MemberInjector<RouteEfficiencyFragment> injector = new RouteFragmentInjector();

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public RouteEfficiencyFragment createInstance(Scope container) {
        getTargetScope(container);
        // Every call returns a new fragment; nothing is cached.
        RouteEfficiencyFragment target = new RouteEfficiencyFragment();
        this.injector.inject(target, container);
        return target;
    }
}
