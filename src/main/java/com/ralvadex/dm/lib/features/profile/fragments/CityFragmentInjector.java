package com.ralvadex.dm.lib.features.profile.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.profile.edit.CitySelectPresenter;

import n.e_2;
import n.f_2;

/**
 * This class is a member-injector for the CityListFragment.
 *
 */
public final class CityFragmentInjector implements e_2<CityListFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * Base fragment members are injected first, then the city presenter.
     */
    @Override 
    public void a(CityListFragment object, f_2 container) {
        this.baseInjector.a(object, container);

        // The field is package-private so this injector can assign it directly.
        object.presenter4 = container.a(CitySelectPresenter.class);

    }

}
