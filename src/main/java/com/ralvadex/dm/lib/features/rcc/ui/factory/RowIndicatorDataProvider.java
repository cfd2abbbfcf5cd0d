package com.ralvadex.dm.lib.features.rcc.ui.factory;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a VehicleListScreen and fills its injected fields from the scope.
 */
public final class RowIndicatorDataProvider implements a<VehicleListScreen> {
    private e_2<VehicleListScreen> membersInjector = new RowIndicatorMembersInjector();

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
    public VehicleListScreen b(f_2 scope) {
        // Returns the scope unchanged, so the call has no effect.
        d(scope);
        VehicleListScreen instance = new VehicleListScreen();
        membersInjector.a(instance, scope);
        return instance;
    }
}
