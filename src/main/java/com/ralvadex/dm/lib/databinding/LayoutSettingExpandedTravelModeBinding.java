package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

/**
 * Binding of layout_setting_expanded_travel_mode as the screens that include it see it: it takes
 * the settings view model.
 */
public abstract class LayoutSettingExpandedTravelModeBinding extends ViewDataBinding {

    protected LayoutSettingExpandedTravelModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(VehicleSettingsViewModel viewModel) {
        setVariable(BindingVariables.viewModel, viewModel);
    }
}
