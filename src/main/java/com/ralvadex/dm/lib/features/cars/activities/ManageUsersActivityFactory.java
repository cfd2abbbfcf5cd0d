package com.ralvadex.dm.lib.features.cars.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the activity and injects it from the given container; both flags report false.
 */
public final class ManageUsersActivityFactory implements a<ManageUsersActivity>
{
    private e_2<ManageUsersActivity> injector = new ManageUsersActivityInjector();

    @Override
    public ManageUsersActivity b(f_2 container)
    {
        // The container comes back unchanged, so ignoring the result has no effect.
        d(container);

        ManageUsersActivity instance = new ManageUsersActivity();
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
