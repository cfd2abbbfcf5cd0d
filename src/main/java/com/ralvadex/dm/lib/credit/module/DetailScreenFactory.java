/*
 * A Toothpick factory for CreditModule.DetailScreenProvider. It constructs the provider, has
 * DetailScreenInjector copy four dependencies from the container scope into it, and returns it.
 * Both annotation checks return false, so each request builds a new provider.
 */
package com.ralvadex.dm.lib.credit.module;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailScreenFactory implements Factory<CreditModule.DetailScreenProvider>  {
    private MemberInjector<CreditModule.DetailScreenProvider> injector = new DetailScreenInjector();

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

    @Override public CreditModule.DetailScreenProvider createInstance(Scope container) {
        this.getTargetScope(container);
        CreditModule.DetailScreenProvider instance = new CreditModule.DetailScreenProvider();

        // Injection has to come before the return, because get() reads tracker in its initializer.
        injector.inject(instance, container);
        return instance;
    }
}
