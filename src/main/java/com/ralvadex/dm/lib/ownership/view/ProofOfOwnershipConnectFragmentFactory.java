/*
 * Toothpick factory that creates a new ProofOfOwnershipFragment2 on each call and fills its fields
 * through ProofOfOwnershipConnectInjector before returning it. It reports no scope or singleton
 * annotation and targets the given container; createInstance calls getTargetScope but discards the
 * result.
 */
package com.ralvadex.dm.lib.ownership.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipConnectFragmentFactory implements Factory<ProofOfOwnershipFragment2> {
    private MemberInjector<ProofOfOwnershipFragment2> injector = new ProofOfOwnershipConnectInjector();

    @Override
    public ProofOfOwnershipFragment2 createInstance(Scope container) {
        getTargetScope(container);
        ProofOfOwnershipFragment2 instance = new ProofOfOwnershipFragment2();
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
