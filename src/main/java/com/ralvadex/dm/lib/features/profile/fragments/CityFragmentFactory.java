/*
 * Toothpick factory that makes a CityListFragment with its plain constructor and then fills its
 * injected fields through CityFragmentInjector. The work happens in the scope passed in by the
 * caller. createInstance always constructs a new object, so each request yields a separate
 * fragment.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a factory for the CityListFragment.
 *
 */
public final class CityFragmentFactory implements Factory<CityListFragment> {
    private MemberInjector<CityListFragment> injector =
            new CityFragmentInjector();





    @Override 
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override 
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * No scope annotation applies, so the instance is built in whichever scope asked for it.
     */
    @Override 
    public Scope getTargetScope(Scope container) {
        return container;
    }
    @Override 
    public CityListFragment createInstance(Scope container) {
        container = getTargetScope(container);

        

        CityListFragment object = new CityListFragment();



        // Fields are injected right after construction, before the fragment is returned or
        // attached, so its presenter is set by the time any lifecycle method reads it.
        injector.inject(object, container);

        return object;
    }
}
