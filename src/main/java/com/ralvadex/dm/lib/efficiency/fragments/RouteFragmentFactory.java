package com.ralvadex.dm.lib.efficiency.fragments;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a RouteEfficiencyFragment and injects it from the given container.
 */
public final class RouteFragmentFactory implements a<RouteEfficiencyFragment> {
    private e_2<RouteEfficiencyFragment> injector = new RouteFragmentInjector();

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public RouteEfficiencyFragment b(f_2 container) {
        // The container is returned unchanged, so this call has no effect.
        d(container);
        RouteEfficiencyFragment target = new RouteEfficiencyFragment();
        this.injector.a(target, container);
        return target;
    }
}
