/*
 * Toothpick factory that creates a new ProofOfOwnershipWaitFragment on each call and fills it
 * through ProofOfOwnershipWaitInjector before returning it. It reports no scope or singleton
 * annotation and targets the given container, whose returned value createInstance discards.
 */
package com.ralvadex.dm.lib.ownership.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipWaitFragmentFactory implements Factory<ProofOfOwnershipWaitFragment> {

    private MemberInjector<ProofOfOwnershipWaitFragment> injector = new ProofOfOwnershipWaitInjector();

    @Override
    public ProofOfOwnershipWaitFragment createInstance(Scope container) {
        getTargetScope(container);
        ProofOfOwnershipWaitFragment instance = new ProofOfOwnershipWaitFragment();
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
