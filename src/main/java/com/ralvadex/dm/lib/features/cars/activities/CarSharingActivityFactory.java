package com.ralvadex.dm.lib.features.cars.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Despite the name, this builds and injects a CarDetailsFragment; both flags report false.
 */
public final class CarSharingActivityFactory implements a<CarDetailsFragment>
{
    private e_2<CarDetailsFragment> injector = new CarSharingActivityInjector();

    @Override
    public CarDetailsFragment b(f_2 container)
    {
        // The container comes back unchanged, so ignoring the result has no effect.
        d(container);

        CarDetailsFragment instance = new CarDetailsFragment();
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
