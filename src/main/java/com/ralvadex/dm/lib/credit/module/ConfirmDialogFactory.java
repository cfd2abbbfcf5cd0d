package com.ralvadex.dm.lib.credit.module;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates the provider with its no-argument constructor, then fills its fields through the
 * injector.
 */
public final class ConfirmDialogFactory implements a<CreditModule.ConfirmScreenProvider>  {
    private e_2<CreditModule.ConfirmScreenProvider> injector = new ConfirmDialogInjector();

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

    @Override public CreditModule.ConfirmScreenProvider b(f_2 container) {
        this.d(container);
        CreditModule.ConfirmScreenProvider instance = new CreditModule.ConfirmScreenProvider();

        // Fields must be set before the instance is returned, since get() dereferences them
        // without checks.
        injector.a(instance, container);
        return instance;
    }
}
