package com.ralvadex.dm.lib.databinding;

import android.view.View;

import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

/**
 * Base binding of layout_setting_expanded_travel_mode: the day and time rows read the settings
 * view model held here.
 */
public abstract class ItemBinding3 extends LayoutSettingExpandedTravelModeBinding {

    protected VehicleSettingsViewModel itemModel;

    protected ItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemModel(VehicleSettingsViewModel itemModel);
}
