/*
 * Creates PinCreateFragment instances for Toothpick. The constructor builds one
 * PinCreateFragmentInjector. Each createInstance call makes a new fragment with the no-argument
 * constructor, and that injector fills its fields from the given scope before the fragment is
 * returned.
 */
package com.ralvadex.dm.lib.pincreate;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinCreateFragmentFactory implements Factory<PinCreateFragment> {

    /**
     * Built once per factory and reused for every fragment this factory creates.
     */
    private MemberInjector<PinCreateFragment> injector;              // (1) Field injector

    /**
     * Constructor that initializes field injector.
     */
    public PinCreateFragmentFactory() {
        injector = new PinCreateFragmentInjector();
    }

    @Override
    public PinCreateFragment createInstance(Scope context) {

        Scope targetScope = getTargetScope(context);            // (3) Delegate

        PinCreateFragment fragment;

        fragment = new PinCreateFragment();

        // Injection happens before return, so callers receive the fragment with its fields already
        // set.
        injector.inject(fragment, targetScope);                  // (5) Delegate

        return fragment;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public Scope getTargetScope(Scope owner) {
        return owner;
    }
}
