/*
 * Toothpick factory that makes a ProfileFormFragment with its plain constructor and then fills its
 * injected fields through ProfileFormFragmentInjector. The work happens in the scope passed in by
 * the caller. createInstance constructs a new fragment on every call.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a factory for ProfileFormFragment objects.
 *
 */
public final class ProfileFormFragmentFactory implements Factory<ProfileFormFragment> {
    private MemberInjector<ProfileFormFragment> injector =
            new ProfileFormFragmentInjector();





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
        // With no scope annotation, the caller's scope is used unchanged.
        return container;
    }
    @Override 
    public ProfileFormFragment createInstance(Scope container) {
        container = getTargetScope(container);

        

        ProfileFormFragment object = new ProfileFormFragment();



        // Injection finishes before the fragment is returned, so presenter and sessionManager are
        // set before onViewCreated runs.
        injector.inject(object, container);

        return object;
    }
}
