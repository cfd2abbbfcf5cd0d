package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

/**
 * Abstract base for a vehicle settings row bound to one item model.
 */
public abstract class VehicleSettingsItemBinding extends ViewDataBinding {

    protected VehicleSettingsViewModel itemModel;

    protected VehicleSettingsItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItemModel(VehicleSettingsViewModel itemModel);
}
