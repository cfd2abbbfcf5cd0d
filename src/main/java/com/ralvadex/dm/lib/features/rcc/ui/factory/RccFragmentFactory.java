/*
 * Toothpick factory that creates a new RccFragment with its no-argument constructor and then fills
 * its fields through RccFragmentMembersInjector. It declares no scope or singleton annotation, so
 * each request gives a separate fragment.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RccFragmentFactory implements Factory<RccFragment> {
    private MemberInjector<RccFragment> membersInjector = new RccFragmentMembersInjector();

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public RccFragment createInstance(Scope scope) {
        getTargetScope(scope);
        RccFragment instance = new RccFragment();
        membersInjector.inject(instance, scope);
        return instance;
    }
}
