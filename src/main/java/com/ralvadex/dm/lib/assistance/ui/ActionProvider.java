/*
 * Builds ExpiryFragment instances for Toothpick. createInstance constructs a new fragment on every
 * call and passes it straight to ActionInjector with the scope it was given, so callers receive it
 * with the presenter and formatter already set.
 */
package com.ralvadex.dm.lib.assistance.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ActionProvider implements Factory<ExpiryFragment> {
    private MemberInjector<ExpiryFragment> injector = new ActionInjector();

    @Override
    public ExpiryFragment createInstance(Scope container) {
        Scope finalContainer = getTargetScope(container);
        ExpiryFragment expiryFragment = new ExpiryFragment();
        injector.inject(expiryFragment, container);
        return expiryFragment;
    }

    /**
     * Returning false here and from hasScopeAnnotation tells Toothpick not to cache the fragment
     * and not to bind it to a particular scope.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        // This factory does not require any specific preparations.
        return container;
    }
}
