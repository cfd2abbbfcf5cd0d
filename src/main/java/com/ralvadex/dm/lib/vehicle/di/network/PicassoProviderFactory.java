package com.ralvadex.dm.lib.vehicle.di.network;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a PicassoProvider and fills its fields through PicassoProviderInjector from the parent
 * scope.
 */
public final class PicassoProviderFactory implements a<PicassoModule.PicassoProvider> {
    private e_2<PicassoModule.PicassoProvider> injector = new PicassoProviderInjector();

    @Override
    public PicassoModule.PicassoProvider b(f_2 parent) {
        // The returned scope is not used; d gives back the parent.
        d(parent);
        PicassoModule.PicassoProvider instance = new PicassoModule.PicassoProvider();
        injector.a(instance, parent);
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 parent) {
        return parent;
    }
}
