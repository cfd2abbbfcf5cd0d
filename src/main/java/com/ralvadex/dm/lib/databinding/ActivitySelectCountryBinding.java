/*
 * Declares a binding for a screen built around a single RecyclerView. The recycler view is fixed
 * at construction, and a CountryPickerViewModel is supplied later through setAdapter and kept in
 * the adapter field.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.countries.picker.CountryPickerViewModel;

public abstract class ActivitySelectCountryBinding extends ViewDataBinding {

    protected CountryPickerViewModel adapter;
    public final RecyclerView recycler;

    protected ActivitySelectCountryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    public abstract void setAdapter(CountryPickerViewModel adapter);
}
