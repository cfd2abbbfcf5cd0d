package com.ralvadex.dm.lib.pincreate;

import n.a;
import n.e_2;
import n.f_2;

public final class ProfileModelFactory implements a<PinCreateFragment> {

    private e_2<PinCreateFragment> injector;              // (1) Field injector

    /**
     * Constructor that initializes field injector.
     */
    public ProfileModelFactory() {
        injector = new ProfileInjector();
    }

    @Override
    public PinCreateFragment b(f_2 context) {

        f_2 targetScope = d(context);            // (3) Delegate

        PinCreateFragment fragment;

        // Created bare; every field it needs is set by the injector before it is returned.
        fragment = new PinCreateFragment();

        // Injection happens here, so the returned fragment already has its view model.
        injector.a(fragment, targetScope);                  // (5) Delegate

        return fragment;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean a() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean c() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public f_2 d(f_2 owner) {
        return owner;
    }
}
