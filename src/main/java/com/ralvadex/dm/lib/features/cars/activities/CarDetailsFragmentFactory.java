/*
 * Builds CarDetailsFragment instances for Toothpick: it creates the fragment with the no-argument
 * constructor, then fills its fields from the given scope with CarDetailsFragmentInjector. It
 * reports no scope or singleton annotation and returns the container itself as the target scope.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarDetailsFragmentFactory implements Factory<CarDetailsFragment>
{
    private MemberInjector<CarDetailsFragment> injector = new CarDetailsFragmentInjector();

    @Override
    public CarDetailsFragment createInstance(Scope container)
    {
        getTargetScope(container);

        CarDetailsFragment instance = new CarDetailsFragment();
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
