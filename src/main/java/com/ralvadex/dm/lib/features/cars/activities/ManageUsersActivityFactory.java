/*
 * Builds ManageUsersActivity instances for Toothpick: it creates the activity with the no-argument
 * constructor, then fills its fields from the given scope with ManageUsersActivityInjector. It
 * reports no scope or singleton annotation and returns the container itself as the target scope.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManageUsersActivityFactory implements Factory<ManageUsersActivity>
{
    private MemberInjector<ManageUsersActivity> injector = new ManageUsersActivityInjector();

    @Override
    public ManageUsersActivity createInstance(Scope container)
    {
        getTargetScope(container);

        ManageUsersActivity instance = new ManageUsersActivity();
        injector.inject(instance, container);

        return instance;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation()
    {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation()
    {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container)
    {
        return container;
    }
}
