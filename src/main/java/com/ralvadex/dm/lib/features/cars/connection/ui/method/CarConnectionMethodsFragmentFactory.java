/*
 * Builds a new CarConnectionMethodsFragment on each call and, before returning it, lets
 * CarConnectionMethodsFragmentMembersInjector fill its fields from the same Toothpick scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.method;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarConnectionMethodsFragmentFactory implements Factory<CarConnectionMethodsFragment> {
    private MemberInjector<CarConnectionMethodsFragment> membersInjector =
            new CarConnectionMethodsFragmentMembersInjector();

    @Override
    public CarConnectionMethodsFragment createInstance(Scope container) {
        // getTargetScope only returns its argument, so this call changes nothing and injection
        // uses the scope passed in.
        getTargetScope(container);
        CarConnectionMethodsFragment instance = new CarConnectionMethodsFragment();
        membersInjector.inject(instance, container);
        return instance;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // Neither a singleton nor a scope annotation is reported, so Toothpick does not reuse
        // fragments made here.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
