/*
 * Fills the injected fields of VehiclesListActivity from a Toothpick scope.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.cars.routing.CarRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehiclesListActivityMembersInjector
        implements MemberInjector<VehiclesListActivity> {
    private MemberInjector commonInjector = new BaseActivityInjector();

    @Override
    public void inject(VehiclesListActivity instance, Scope container) {
        // Base activity injection runs first; then vehiclesPresenter is taken from the scope as
        // its CarRouter instance.
        commonInjector.inject(instance, container);
        instance.vehiclesPresenter = container.getInstance(CarRouter.class);
    }
}
