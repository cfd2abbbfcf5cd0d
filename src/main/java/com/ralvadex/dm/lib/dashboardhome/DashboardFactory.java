/*
 * Toothpick factory that creates a new VehiclesFragment and fills its injected members from the
 * scope it is given. It declares no scope annotations, so the target scope is simply the caller's
 * scope.
 */
package com.ralvadex.dm.lib.dashboardhome;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardFactory implements Factory<VehiclesFragment> {
    private MemberInjector<VehiclesFragment> delegateFactory = new com.ralvadex.dm.lib.modules.dashboard.home.VehiclesFragmentInjector();


    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public VehiclesFragment createInstance(Scope container) {
        getTargetScope(container);
        VehiclesFragment t = new VehiclesFragment();
        delegateFactory.inject(t, container);
        return t;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }
}
