/*
 * Fills AddCarUserActivity's fields from a Toothpick scope. BaseActivityInjector runs first for
 * inherited members, then the router and the navigator are each looked up by class.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.cars.routing.CarRouter;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AddCarUserActivityInjector implements MemberInjector<AddCarUserActivity>
{
    private MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(AddCarUserActivity target, Scope container)
    {
        baseInjector.inject(target, container);
        target.addUserPresenter = container.getInstance(CarRouter.class);
        target.navigator = container.getInstance(Navigator.class);
    }
}
