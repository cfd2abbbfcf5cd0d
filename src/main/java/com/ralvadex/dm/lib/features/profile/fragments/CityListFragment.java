/*
 * Searchable list of City items built on SearchFragment. The injected CitySelectPresenter serves
 * as the search view model returned to the base class. The same object is also set as the layout
 * binding's item variable once the view exists. Both uses need the presenter injected before the
 * view is created.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.City;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.BindingVariables;
import androidx.databinding.DataBindingUtil;
import com.ralvadex.dm.lib.ui.fragments.SearchFragment;
import com.ralvadex.dm.lib.rx.callbacks.SearchableListViewModel;
import com.ralvadex.dm.lib.features.profile.edit.CitySelectPresenter;

public class CityListFragment extends SearchFragment<City> {

    /**
     * Package-private so CityFragmentInjector can assign it; null until that injector runs.
     */
    CitySelectPresenter presenter;


    /**
     * The base class receives the same presenter instance that is bound to the layout, so search
     * and display share one state.
     */
    @Override protected SearchableListViewModel<City> createSearchPresenter() {
        return presenter;
    }

    @Override
    protected boolean isIconified() {return false;}

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.CITY_LIST, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class sets up its view first; the binding variable is assigned afterwards on
        // the view it has prepared.
        super.onViewCreated(view, savedInstanceState);
        // The city list's binding (fragment_city_list) takes the list's view model as its item.
        DataBindingUtil.getBinding(view).setVariable(BindingVariables.item, presenter);

    }
}
