package com.ralvadex.dm.lib.features.rcc.ui.factory;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an RccFragment and injects its fields from the scope.
 */
public final class BarPresenterProvider implements a<RccFragment> {
    private e_2<RccFragment> membersInjector = new BarPresenterMembersInjector();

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
    public RccFragment b(f_2 scope) {
        // Returns the scope unchanged, so the call has no effect.
        d(scope);
        RccFragment instance = new RccFragment();
        membersInjector.a(instance, scope);
        return instance;
    }
}
