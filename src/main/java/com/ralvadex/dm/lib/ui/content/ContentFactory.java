/*
 * Creates ContentFragment instances for Toothpick. A ContentInjector built in the constructor is
 * reused for every fragment. Each createInstance call makes a new fragment and injects it from the
 * given scope before returning it, which sets its presenter.
 */
package com.ralvadex.dm.lib.ui.content;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContentFactory implements Factory<ContentFragment> {

    /**
     * Held for the factory's lifetime and shared by every fragment it creates.
     */
    private MemberInjector<ContentFragment> injector;              // (1) Field injector

    /**
     * Constructor that initializes field injector.
     */
    public ContentFactory() {
        injector = new ContentInjector();
    }

    @Override
    public ContentFragment createInstance(Scope context) {

        Scope targetScope = getTargetScope(context);            // (3) Delegate

        ContentFragment             my_instance;

        my_instance = new ContentFragment();

        injector.inject(my_instance, targetScope);                  // (5) Delegate

        return my_instance;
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
