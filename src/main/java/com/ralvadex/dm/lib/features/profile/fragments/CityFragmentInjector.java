/*
 * Fills the injected members of a CityListFragment: base fragment fields through
 * BaseFragmentInjector first, then the presenter taken from the given scope.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.profile.edit.CitySelectPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class is a member-injector for the CityListFragment.
 *
 */
public final class CityFragmentInjector implements MemberInjector<CityListFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override 
    public void inject(CityListFragment object, Scope container) {
        this.baseInjector.inject(object, container);

        // The package-private field is assigned directly; without it createSearchPresenter and
        // onViewCreated in the fragment would hand out null.
        object.presenter = container.getInstance(CitySelectPresenter.class);

    }

}
