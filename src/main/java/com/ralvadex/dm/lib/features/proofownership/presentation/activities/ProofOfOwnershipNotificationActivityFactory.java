/*
 * Toothpick factory that builds a ProofOfOwnershipNotificationActivity and fills its router and
 * navigator from the given scope through ProofOfOwnershipNotificationActivityMembersInjector. It
 * declares no scope or singleton annotation, and each createInstance call constructs a new
 * activity.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProofOfOwnershipNotificationActivityFactory implements  Factory<ProofOfOwnershipNotificationActivity>{

    /**
     * Created once in the constructor and reused for every activity this factory creates.
     */
    private MemberInjector<ProofOfOwnershipNotificationActivity> memberInjector;

    public ProofOfOwnershipNotificationActivityFactory() {
        memberInjector = new ProofOfOwnershipNotificationActivityMembersInjector();
    }

    @Override
    public ProofOfOwnershipNotificationActivity createInstance(Scope container) {
        getTargetScope(container);
        ProofOfOwnershipNotificationActivity instance = new ProofOfOwnershipNotificationActivity();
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
