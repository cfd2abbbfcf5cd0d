package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

/**
 * Binding of layout_setting_error as the screens that include it see it: an image item that takes
 * the settings view model.
 */
public abstract class LayoutSettingErrorBinding extends ImageItemBinding2 {

    protected LayoutSettingErrorBinding(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount, image);
    }

    public void setViewModel(VehicleSettingsViewModel viewModel) {
        setVariable(BindingVariables.viewModel, viewModel);
    }
}
