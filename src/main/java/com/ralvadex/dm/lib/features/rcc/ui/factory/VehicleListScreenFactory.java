/*
 * Toothpick factory that creates a new VehicleListScreen with its no-argument constructor and then
 * runs VehicleListScreenMembersInjector on it with the same scope. It declares neither a scope nor
 * a singleton annotation, so every request gives a separate screen.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleListScreenFactory implements Factory<VehicleListScreen> {
    private MemberInjector<VehicleListScreen> membersInjector = new VehicleListScreenMembersInjector();

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public VehicleListScreen createInstance(Scope scope) {
        getTargetScope(scope);
        VehicleListScreen instance = new VehicleListScreen();
        membersInjector.inject(instance, scope);
        return instance;
    }
}
