package com.ralvadex.dm.lib.databinding;

import android.view.View;

/**
 * Base binding of the car-care settings screen (layout activity_car_care_settings): the error
 * header include, typed as the binding of layout_setting_error so that the screen can hand it the
 * view model.
 */
public abstract class BaseTravelSettingsBinding extends DateRangeBinding {

    public final LayoutSettingErrorBinding headerInclude;

    protected BaseTravelSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutSettingErrorBinding headerInclude) {
        super(_bindingComponent, _root, _localFieldCount, headerInclude);
        this.headerInclude = headerInclude;
    }
}
