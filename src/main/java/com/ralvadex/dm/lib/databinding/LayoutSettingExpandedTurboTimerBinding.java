package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

/**
 * Binding of layout_setting_expanded_turbo_timer as the screens that include it see it: a value
 * line that takes the settings view model.
 */
public abstract class LayoutSettingExpandedTurboTimerBinding extends SingleTextBinding2 {

    protected LayoutSettingExpandedTurboTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView valueText, TextView imageView) {
        super(_bindingComponent, _root, _localFieldCount, valueText, imageView);
    }

    public void setViewModel(VehicleSettingsViewModel viewModel) {
        setItemModel(viewModel);
    }
}
