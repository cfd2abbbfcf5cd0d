/*
 * Creates RequestStatusFragment instances for Toothpick: a fresh fragment from the no-argument
 * constructor, then member injection of its view model and flow module from the requesting scope,
 * which getTargetScope passes through unchanged.
 */
package com.ralvadex.dm.lib.features.roadassist.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestStatusFragmentFactory implements Factory<RequestStatusFragment> {
    private MemberInjector<RequestStatusFragment> membersInjector = new RequestStatusFragmentInjector();

    @Override
    public RequestStatusFragment createInstance(Scope c) {
        c = getTargetScope(c);
        RequestStatusFragment i = new RequestStatusFragment();
        this.membersInjector.inject(i, c);
        return i;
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
    public Scope getTargetScope(Scope c) {
        return c;
    }
}
