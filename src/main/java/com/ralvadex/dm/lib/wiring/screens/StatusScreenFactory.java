/*
 * Toothpick factory that builds a new StatusScreenFragment on each call and lets
 * StatusScreenMembersInjector set presenter6 from the given scope before returning it.
 */
package com.ralvadex.dm.lib.wiring.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StatusScreenFactory implements Factory<StatusScreenFragment> {

    private MemberInjector<StatusScreenFragment> delegate;

    public StatusScreenFactory() {
        this.delegate = new StatusScreenMembersInjector();
    }

    @Override
    public StatusScreenFragment createInstance(Scope component) {
        getTargetScope(component);

        StatusScreenFragment statusScreenFragment = new StatusScreenFragment();
        // Both overrides in StatusScreenFragment read presenter6, so it must be set before the
        // fragment is used.
        delegate.inject(statusScreenFragment, component);
        return statusScreenFragment;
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
