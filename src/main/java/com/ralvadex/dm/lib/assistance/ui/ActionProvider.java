package com.ralvadex.dm.lib.assistance.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an ExpiryFragment and fills its fields through ActionInjector.
 */
public final class ActionProvider implements a<ExpiryFragment> {
    private e_2<ExpiryFragment> injector = new ActionInjector();

    @Override
    public ExpiryFragment b(f_2 container) {
        f_2 finalContainer = d(container);
        ExpiryFragment expiryFragment = new ExpiryFragment();
        // The original container is passed on; d returns it unchanged.
        injector.a(expiryFragment, container);
        return expiryFragment;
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
