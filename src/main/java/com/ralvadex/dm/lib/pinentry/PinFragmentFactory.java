/*
 * Produces PinFragment instances for Toothpick. One PinFragmentInjector is created with the
 * factory. Each createInstance call constructs a new fragment, and that injector sets its fields
 * from the given scope before the fragment is returned.
 */
package com.ralvadex.dm.lib.pinentry;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinFragmentFactory implements Factory<PinFragment> {

    /**
     * Shared by all fragments this factory makes; it is assigned only in the constructor.
     */
    private MemberInjector<PinFragment> injector;              // (1) Field injector

    /**
     * Constructor that initializes field injector.
     */
    public PinFragmentFactory() {
        injector = new PinFragmentInjector();
    }

    @Override
    public PinFragment createInstance(Scope context) {

        Scope targetScope = getTargetScope(context);            // (3) Delegate

        PinFragment fragment;

        fragment = new PinFragment();

        // Runs before return, so the fragment reaches its caller already injected.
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
