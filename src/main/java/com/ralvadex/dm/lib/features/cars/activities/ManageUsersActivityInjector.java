/*
 * Fills ManageUsersActivity's fields from a Toothpick scope. BaseActivityInjector runs first for
 * inherited members, then usersPresenter gets a VehicleUsersPresenter and contactHelper a
 * VehicleUpdateSource, each looked up by class.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleUsersPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManageUsersActivityInjector implements MemberInjector<ManageUsersActivity>
{
    private MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(ManageUsersActivity target, Scope container)
    {
        baseInjector.inject(target, container);
        target.usersPresenter = container.getInstance(VehicleUsersPresenter.class);
        target.contactHelper = container.getInstance(VehicleUpdateSource.class);
    }
}
