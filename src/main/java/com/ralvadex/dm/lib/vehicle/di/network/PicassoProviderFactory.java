/*
 * Toothpick factory that builds a PicassoProvider with its no-argument constructor and fills its
 * context and HTTP client through PicassoProviderInjector from the given scope. Both annotation
 * checks return false and getTargetScope returns the parent unchanged.
 */
package com.ralvadex.dm.lib.vehicle.di.network;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PicassoProviderFactory implements Factory<PicassoModule.PicassoProvider> {
    private MemberInjector<PicassoModule.PicassoProvider> injector = new PicassoProviderInjector();

    @Override
    public PicassoModule.PicassoProvider createInstance(Scope parent) {
        getTargetScope(parent);
        PicassoModule.PicassoProvider instance = new PicassoModule.PicassoProvider();
        injector.inject(instance, parent);
        return instance;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope parent) {
        return parent;
    }
}
