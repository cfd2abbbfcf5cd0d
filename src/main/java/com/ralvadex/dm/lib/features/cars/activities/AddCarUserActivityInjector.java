package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.cars.routing.CarRouter;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

/**
 * The base fields must be injected first, then the router and navigator used in onCreate and
 * handleIntent.
 */
public final class AddCarUserActivityInjector implements e_2<AddCarUserActivity>
{
    private e_2 baseInjector = new BaseActivityInjector();

    @Override
    public void a(AddCarUserActivity target, f_2 container)
    {
        baseInjector.a(target, container);
        target.addUserPresenter = container.a(CarRouter.class);
        target.bundleDispatcher = container.a(Navigator.class);
    }
}
