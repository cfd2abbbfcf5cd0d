/*
 * Abstract binding for a settings line. It keeps the title TextView passed in by a subclass and
 * requires subclasses to implement setViewModel for a DeviceSettingsViewModel.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;

public abstract class SettingLineBinding extends ViewDataBinding {

    public final TextView titleView;
    protected DeviceSettingsViewModel viewModel;

    protected SettingLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView valueView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setViewModel(DeviceSettingsViewModel ViewModel);
}
