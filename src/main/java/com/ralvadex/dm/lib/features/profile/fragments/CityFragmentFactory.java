package com.ralvadex.dm.lib.features.profile.fragments;

import n.a;
import n.e_2;
import n.f_2;

/**
 * This class is a factory for the CityListFragment.
 *
 */
public final class CityFragmentFactory implements a<CityListFragment> {
    /**
     * One injector per factory fills the members of every fragment it creates.
     */
    private e_2<CityListFragment> injector =
            new CityFragmentInjector();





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
     * Builds a CityListFragment and injects it before returning, so the presenter is set before
     * the fragment reaches any lifecycle step.
     */
    @Override 
    public CityListFragment b(f_2 container) {
        container = d(container);

        

        CityListFragment object = new CityListFragment();



        injector.a(object, container);

        return object;
    }
}
