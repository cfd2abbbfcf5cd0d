package com.ralvadex.dm.lib.credit.module;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Same pattern as the other factories: construct, inject fields, return a new provider each time.
 */
public final class BrandSelectFactory implements a<CreditModule.BrandSelectProvider>  {
    private e_2<CreditModule.BrandSelectProvider> injector = new BrandSelectInjector();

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

    @Override public CreditModule.BrandSelectProvider b(f_2 container) {
        this.d(container);
        CreditModule.BrandSelectProvider instance = new CreditModule.BrandSelectProvider();

        // Without this step every field stays null and get() fails when building the picker.
        injector.a(instance, container);
        return instance;
    }
}
