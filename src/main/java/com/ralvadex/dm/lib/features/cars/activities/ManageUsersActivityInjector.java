package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleUsersPresenter;

import n.e_2;
import n.f_2;

/**
 * Base fields first, then the presenter and update source that onCreate and onActivityResult need.
 */
public final class ManageUsersActivityInjector implements e_2<ManageUsersActivity>
{
    private e_2 baseInjector = new BaseActivityInjector();

    @Override
    public void a(ManageUsersActivity target, f_2 container)
    {
        baseInjector.a(target, container);
        target.usersPresenter = container.a(VehicleUsersPresenter.class);
        target.contactHelper = container.a(VehicleUpdateSource.class);
    }
}
