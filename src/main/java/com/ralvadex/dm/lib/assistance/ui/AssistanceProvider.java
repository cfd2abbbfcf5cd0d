package com.ralvadex.dm.lib.assistance.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an AssistanceFragment and fills its fields through AssistanceInjector.
 */
public final class AssistanceProvider implements a<AssistanceFragment> {
    private e_2<AssistanceFragment> injector = new AssistanceInjector();

    @Override
    public AssistanceFragment b(f_2 container) {
        f_2 finalContainer = d(container);
        AssistanceFragment assistanceFragment = new AssistanceFragment();
        // The injector gets the incoming container, not the value returned by d, which here is the
        // same object.
        injector.a(assistanceFragment, container);
        return assistanceFragment;
    }

    @Override
    public boolean a() {
        // Both flags report false for this factory.
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        // This factory does not require any specific preparations.
        return container;
    }
}
