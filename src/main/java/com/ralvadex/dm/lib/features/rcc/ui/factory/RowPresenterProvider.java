package com.ralvadex.dm.lib.features.rcc.ui.factory;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a VehicleAnalyticsScreen and injects its view model from the scope.
 */
public final class RowPresenterProvider implements a<VehicleAnalyticsScreen> {
    private e_2<VehicleAnalyticsScreen> membersInjector = new RowPresenterMembersInjector();

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }

    @Override
    public VehicleAnalyticsScreen b(f_2 scope) {
        // Returns the scope unchanged, so the call has no effect.
        d(scope);
        VehicleAnalyticsScreen instance = new VehicleAnalyticsScreen();
        membersInjector.a(instance, scope);
        return instance;
    }
}
