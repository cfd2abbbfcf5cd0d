package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.cars.routing.CarRouter;

import n.e_2;
import n.f_2;

/**
 * The base activity members are injected first, then the presenter is resolved from the container
 * as CarRouter.
 */
public final class VehiclesListActivityMembersInjector
        implements e_2<VehiclesListActivity> {
    private e_2 commonInjector = new BaseActivityInjector();

    @Override
    public void a(VehiclesListActivity instance, f_2 container) {
        commonInjector.a(instance, container);
        instance.vehiclesPresenter = container.a(CarRouter.class);
    }
}
