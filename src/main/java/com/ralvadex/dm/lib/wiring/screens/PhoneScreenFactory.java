/*
 * Toothpick factory that creates a new PhoneScreenFragment on each call, with
 * PhoneScreenMembersInjector setting its presenter from the given scope before the fragment is
 * returned.
 */
package com.ralvadex.dm.lib.wiring.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneScreenFactory implements Factory<PhoneScreenFragment> {

    private MemberInjector<PhoneScreenFragment> delegate;

    /**
     * The injector is created once per factory and reused for every fragment the factory builds.
     */
    public PhoneScreenFactory() {
        this.delegate = new PhoneScreenMembersInjector();
    }

    @Override
    public PhoneScreenFragment createInstance(Scope component) {
        getTargetScope(component);
        PhoneScreenFragment phoneScreenFragment = new PhoneScreenFragment();
        // This is done before return because onCreate calls presenter.readArguments on a fresh
        // start.
        delegate.inject(phoneScreenFragment, component);
        return phoneScreenFragment;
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
    public Scope getTargetScope(Scope component) {
        return component;
    }
}
