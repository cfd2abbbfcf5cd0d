/*
 * Toothpick factory that builds a ProofOfOwnershipActivity and fills its injected fields from the
 * given scope through ProofOfOwnershipActivityMembersInjector. It declares no scope or singleton
 * annotation, and each createInstance call constructs a new activity.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipActivityFactory implements  Factory<ProofOfOwnershipActivity>{

    /**
     * Created once in the constructor and reused for every instance this factory creates.
     */
    private MemberInjector<ProofOfOwnershipActivity> memberInjector;

    public ProofOfOwnershipActivityFactory() {
        memberInjector = new ProofOfOwnershipActivityMembersInjector();
    }

    @Override
    public ProofOfOwnershipActivity createInstance(Scope container) {
        getTargetScope(container);
        ProofOfOwnershipActivity instance = new ProofOfOwnershipActivity();
        memberInjector.inject(instance, container);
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
