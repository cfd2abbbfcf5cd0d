/*
 * Abstract binding for a dealer list layout. It exposes the RecyclerView that a subclass passes in
 * and declares a protected DealerSearchViewModel slot that this class itself leaves unset.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.features.dealers.search.DealerSearchViewModel;

public abstract class DealerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected DealerSearchViewModel viewModel;

    protected DealerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
