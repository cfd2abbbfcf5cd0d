/*
 * Abstract binding base whose only state is a CarIndicatorState view model, stored for subclasses
 * to read during binding.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.vehicle.state.CarIndicatorState;

public abstract class DetailBinding extends ViewDataBinding {

    protected CarIndicatorState detailViewModel;

    protected DetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
