package com.ralvadex.dm.lib.features.cars.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the activity and fills its fields from the container; both flags report false.
 */
public final class AddCarUserActivityFactory implements a<AddCarUserActivity>
{
    private e_2<AddCarUserActivity> injector = new AddCarUserActivityInjector();

    @Override
    public AddCarUserActivity b(f_2 container)
    {
        // The container is passed back unchanged, so the result is not used.
        d(container);

        AddCarUserActivity instance = new AddCarUserActivity();
        injector.a(instance, container);

        return instance;
    }

    @Override
    public boolean a()
    {
        return false;
    }

    @Override
    public boolean c()
    {
        return false;
    }

    @Override
    public f_2 d(f_2 container)
    {
        return container;
    }
}
