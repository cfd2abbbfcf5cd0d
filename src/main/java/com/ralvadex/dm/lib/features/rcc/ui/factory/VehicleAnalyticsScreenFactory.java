/*
 * Toothpick factory that creates a new VehicleAnalyticsScreen with its no-argument constructor and
 * then runs VehicleAnalyticsScreenMembersInjector on it with the same scope. Both annotation
 * checks return false, so there is no scope binding and no cached singleton, and each call gives a
 * separate screen.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleAnalyticsScreenFactory implements Factory<VehicleAnalyticsScreen> {
    private MemberInjector<VehicleAnalyticsScreen> membersInjector = new VehicleAnalyticsScreenMembersInjector();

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
    public VehicleAnalyticsScreen createInstance(Scope scope) {
        getTargetScope(scope);
        VehicleAnalyticsScreen instance = new VehicleAnalyticsScreen();
        membersInjector.inject(instance, scope);
        return instance;
    }
}
