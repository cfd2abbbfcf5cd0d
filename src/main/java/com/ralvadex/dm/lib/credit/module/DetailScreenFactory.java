package com.ralvadex.dm.lib.credit.module;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a DetailScreenProvider with a fresh instance per call, then fills it through
 * DetailScreenInjector.
 */
public final class DetailScreenFactory implements a<CreditModule.DetailScreenProvider>  {
    private e_2<CreditModule.DetailScreenProvider> injector = new DetailScreenInjector();

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }

    @Override public CreditModule.DetailScreenProvider b(f_2 container) {
        this.d(container);
        CreditModule.DetailScreenProvider instance = new CreditModule.DetailScreenProvider();

        // Injection precedes return because get() reads tracker and flow without null checks.
        injector.a(instance, container);
        return instance;
    }
}
