package com.ralvadex.dm.lib.features.profile.fragments;

import n.a;
import n.e_2;
import n.f_2;

/**
 * This class is a factory for UserEditFragment objects.
 *
 */
public final class UserEditFragmentFactory implements a<UserEditFragment> {
    private e_2<UserEditFragment> injector =
            new UserEditFragmentInjector();





    @Override 
    public boolean a() {
        return false;
    }

    @Override 
    public boolean c() {
        return false;
    }

    @Override 
    public f_2 d(f_2 container) {
        return container;
    }
    /**
     * Creates the fragment and injects its members; the container from d is passed on unchanged.
     */
    @Override 
    public UserEditFragment b(f_2 container) {
        container = d(container);

        

        UserEditFragment object = new UserEditFragment();



        injector.a(object, container);

        return object;
    }
}
