/*
 * Toothpick factory that builds a ProofOfOwnershipInfoActivity and fills its vehicle store and
 * date formatter from the given scope through ProofOfOwnershipInfoActivityMembersInjector. It
 * declares no scope or singleton annotation, and each createInstance call constructs a new
 * activity.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipInfoActivityFactory implements  Factory<ProofOfOwnershipInfoActivity>{

    /**
     * Created once in the constructor and shared by every instance this factory creates.
     */
    private MemberInjector<ProofOfOwnershipInfoActivity> memberInjector;

    public ProofOfOwnershipInfoActivityFactory() {
        memberInjector = new ProofOfOwnershipInfoActivityMembersInjector();
    }

    @Override
    public ProofOfOwnershipInfoActivity createInstance(Scope container) {
        getTargetScope(container);
        ProofOfOwnershipInfoActivity instance = new ProofOfOwnershipInfoActivity();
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
