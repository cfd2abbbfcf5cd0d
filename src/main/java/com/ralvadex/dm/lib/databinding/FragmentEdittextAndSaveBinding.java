/*
 * Abstract base for the edit-text-and-save layout binding, holding the search view model that
 * FragmentEdittextAndSaveBindingImpl reads and observes while binding.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.rx.callbacks.SearchViewModel;

public abstract class FragmentEdittextAndSaveBinding extends ViewDataBinding {
    protected SearchViewModel viewModel;

    protected FragmentEdittextAndSaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
