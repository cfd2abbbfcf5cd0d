package com.ralvadex.dm.lib.features.profile.fragments;

import n.a;
import n.e_2;
import n.f_2;

/**
 * This class is a factory for ProfileFormFragment objects.
 *
 */
public final class ProfileFormFragmentFactory implements a<ProfileFormFragment> {
    private e_2<ProfileFormFragment> injector =
            new ProfileFormFragmentInjector();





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
    @Override 
    public ProfileFormFragment b(f_2 container) {
        container = d(container);

        

        ProfileFormFragment object = new ProfileFormFragment();



        injector.a(object, container);

        return object;
    }
}
