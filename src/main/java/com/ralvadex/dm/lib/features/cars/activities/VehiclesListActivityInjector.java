/*
 * Toothpick factory for VehiclesListActivity: it builds the activity with its no-argument
 * constructor, then fills its fields through VehiclesListActivityMembersInjector using the scope
 * it was given.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehiclesListActivityInjector
        implements Factory<VehiclesListActivity> {
    private MemberInjector<VehiclesListActivity> memberInjector = new VehiclesListActivityMembersInjector();

    @Override
    public VehiclesListActivity createInstance(Scope container) {
        // No scope annotation is reported, so getTargetScope returns the passed scope unchanged
        // and injection resolves from it.
        container = getTargetScope(container);
        VehiclesListActivity instance = new VehiclesListActivity();
        memberInjector.inject(instance, container);
        return instance;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
