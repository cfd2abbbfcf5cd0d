/*
 * Toothpick factory that creates a new LaunchFragment on each createInstance call and injects it
 * with LaunchFragmentInjector in the given scope. Both annotation checks return false, so it
 * declares no singleton or scope binding, and getTargetScope returns its argument unchanged.
 */
package com.ralvadex.dm.lib.detail.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LaunchFragmentFactory implements Factory<LaunchFragment> {

    private MemberInjector<LaunchFragment> injector;

    public LaunchFragmentFactory() {
        this.injector = new LaunchFragmentInjector();
    }

    @Override
    public LaunchFragment createInstance(Scope container) {
        container = getTargetScope(container);

        LaunchFragment object = new LaunchFragment();
        injector.inject(object, container);
        return object;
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
