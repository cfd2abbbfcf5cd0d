/*
 * Toothpick factory that creates a new ProofOfOwnershipFragment on each call and fills it through
 * ProofOfOwnershipFragmentInjector before returning it. It reports no scope or singleton
 * annotation and targets the given container, whose returned value createInstance discards.
 */
package com.ralvadex.dm.lib.ownership.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipFragmentFactory implements Factory<ProofOfOwnershipFragment> {

    private MemberInjector<ProofOfOwnershipFragment> injector = new ProofOfOwnershipFragmentInjector();

    @Override
    public ProofOfOwnershipFragment createInstance(Scope container) {
        getTargetScope(container);
        ProofOfOwnershipFragment instance = new ProofOfOwnershipFragment();
        injector.inject(instance, container);
        return instance;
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
