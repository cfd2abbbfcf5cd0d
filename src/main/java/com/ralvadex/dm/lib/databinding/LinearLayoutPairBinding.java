package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.UnitsViewModel;

/**
 * Abstract base for a two-column units layout; subclasses bind a UnitsViewModel.
 */
public abstract class LinearLayoutPairBinding extends ViewDataBinding {

    protected UnitsViewModel viewModel;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;

    protected LinearLayoutPairBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout firstColumn, LinearLayout secondColumn, LinearLayout leftContainer
        , LinearLayout rightContainer) {
        // Only the inner left and right containers are kept; the two column layouts are taken in
        // but not stored.
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
    public abstract void setViewModel(UnitsViewModel viewModel);
}
