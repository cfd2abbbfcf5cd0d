/*
 * Toothpick factory that makes a UserEditFragment with its plain constructor and then fills its
 * injected fields through UserEditFragmentInjector. The work happens in the scope passed in by the
 * caller. A new fragment is created on every call.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a factory for UserEditFragment objects.
 *
 */
public final class UserEditFragmentFactory implements Factory<UserEditFragment> {
    private MemberInjector<UserEditFragment> injector =
            new UserEditFragmentInjector();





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
        // With no scope annotation, the instance is built in the scope it was requested from.
        return container;
    }
    @Override 
    public UserEditFragment createInstance(Scope container) {
        container = getTargetScope(container);

        

        UserEditFragment object = new UserEditFragment();



        // Injection finishes before the fragment is returned, so onViewCreated finds presenter
        // already set.
        injector.inject(object, container);

        return object;
    }
}
