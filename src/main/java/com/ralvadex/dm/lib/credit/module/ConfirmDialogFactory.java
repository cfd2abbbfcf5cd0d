/*
 * A Toothpick factory for CreditModule.ConfirmScreenProvider. createInstance constructs an empty
 * provider and passes it to ConfirmDialogInjector to be filled from the container scope, then
 * returns it. Since neither annotation check is true, the result is not cached in the scope.
 */
package com.ralvadex.dm.lib.credit.module;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConfirmDialogFactory implements Factory<CreditModule.ConfirmScreenProvider>  {
    private MemberInjector<CreditModule.ConfirmScreenProvider> injector = new ConfirmDialogInjector();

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

    @Override public CreditModule.ConfirmScreenProvider createInstance(Scope container) {
        this.getTargetScope(container);
        CreditModule.ConfirmScreenProvider instance = new CreditModule.ConfirmScreenProvider();

        // Without this step the provider's fields stay null, and get() would fail on its first
        // callback.
        injector.inject(instance, container);
        return instance;
    }
}
