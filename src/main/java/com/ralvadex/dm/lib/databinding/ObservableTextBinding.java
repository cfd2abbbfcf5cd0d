package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel;

/**
 * Base binding of the "my country" settings row (layout layout_setting_country).
 */
public abstract class ObservableTextBinding extends ViewDataBinding {

    protected VehicleProfileViewModel item;

    protected ObservableTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
