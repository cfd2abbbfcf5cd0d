package com.ralvadex.dm.lib.dashboardhome;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a VehiclesFragment and injects its members from the given container. Both flags report
 * false.
 */
public final class DashboardFactory implements a<VehiclesFragment> {
    private e_2<VehiclesFragment> delegateFactory = new VehiclesFragmentMemberInjector();


    @Override public boolean a() {
        return false;
    }

    @Override public boolean c() {
        return false;
    }

    @Override public VehiclesFragment b(f_2 container) {
        // The result is ignored, because d returns its argument unchanged.
        d(container);
        VehiclesFragment t = new VehiclesFragment();
        delegateFactory.a(t, container);
        return t;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }
}
