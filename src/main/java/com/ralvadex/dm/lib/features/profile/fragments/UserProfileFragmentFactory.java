package com.ralvadex.dm.lib.features.profile.fragments;

import n.a;
import n.e_2;
import n.f_2;

/**
 * This class is a factory for ProfileFragment objects.
 *
 */
public final class UserProfileFragmentFactory implements a<ProfileFragment> {
    private e_2<ProfileFragment> injector =
            new UserProfileFragmentInjector();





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
     * Returns a ProfileFragment with all members injected.
     */
    @Override 
    public ProfileFragment b(f_2 container) {
        container = d(container);

        

        ProfileFragment object = new ProfileFragment();



        injector.a(object, container);

        return object;
    }
}
