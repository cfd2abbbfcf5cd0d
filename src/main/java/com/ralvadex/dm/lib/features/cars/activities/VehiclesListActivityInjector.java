package com.ralvadex.dm.lib.features.cars.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds VehiclesListActivity without constructor arguments and then runs member injection against
 * the container returned by d.
 */
public final class VehiclesListActivityInjector
        implements a<VehiclesListActivity> {
    private e_2<VehiclesListActivity> memberInjector = new VehiclesListActivityMembersInjector();

    @Override
    public VehiclesListActivity b(f_2 container) {
        container = d(container);
        VehiclesListActivity instance = new VehiclesListActivity();
        memberInjector.a(instance, container);
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * The container is passed through unchanged, so no child scope is created for this activity.
     */
    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
