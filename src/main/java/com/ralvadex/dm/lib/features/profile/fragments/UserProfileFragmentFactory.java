/*
 * Toothpick factory that makes a ProfileFragment with its plain constructor and fills its injected
 * fields through UserProfileFragmentInjector. The work happens in the scope passed in by the
 * caller. Each call constructs a separate fragment instance.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a factory for ProfileFragment objects.
 *
 */
public final class UserProfileFragmentFactory implements Factory<ProfileFragment> {
    private MemberInjector<ProfileFragment> injector =
            new UserProfileFragmentInjector();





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
        // No scope annotation applies, so the caller's scope is returned unchanged.
        return container;
    }
    @Override 
    public ProfileFragment createInstance(Scope container) {
        container = getTargetScope(container);

        

        ProfileFragment object = new ProfileFragment();



        // Fields are injected before the fragment is returned, so they are set before any of its
        // lifecycle methods run.
        injector.inject(object, container);

        return object;
    }
}
