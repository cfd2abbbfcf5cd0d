/*
 * Creates a CreditModule.BrandSelectProvider for Toothpick by calling its no-argument constructor.
 * BrandSelectInjector then fills the provider's fields from the same scope before it is returned.
 * Both annotation checks answer false, so no scope annotation applies and the provider is not kept
 * as a singleton there.
 */
package com.ralvadex.dm.lib.credit.module;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandSelectFactory implements Factory<CreditModule.BrandSelectProvider>  {
    private MemberInjector<CreditModule.BrandSelectProvider> injector = new BrandSelectInjector();

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override public CreditModule.BrandSelectProvider createInstance(Scope container) {
        this.getTargetScope(container);
        CreditModule.BrandSelectProvider instance = new CreditModule.BrandSelectProvider();

        // The fields must be set here, because the provider's get() uses them all right away.
        injector.inject(instance, container);
        return instance;
    }
}
