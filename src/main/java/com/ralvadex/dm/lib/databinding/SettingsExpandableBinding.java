/*
 * Base binding for a settings screen: a LinearLayout root with four SettingExpandableLayout rows,
 * plus a DeviceSettingsViewModel that subclasses receive through setSettingsModel. The constructor
 * stores the root and the four rows as public final fields for callers to reach directly.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;

public abstract class SettingsExpandableBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final SettingExpandableLayout firstSetting;
    public final SettingExpandableLayout secondSetting;
    public final SettingExpandableLayout thirdSetting;
    public final SettingExpandableLayout fourthSetting;

    /**
     * Held for subclasses; setSettingsModel is where implementations receive the model.
     */
    protected DeviceSettingsViewModel settingsModel;

    protected SettingsExpandableBinding(Object androidDatabindingLibBinderFieldIndexer, View androidDatabindingLibWidgetView, int androidDatabindingViewModel,
		    LinearLayout rootLayout, SettingExpandableLayout firstSetting, Button driverScoreViewReportButton,
		    SettingExpandableLayout secondSetting, SettingExpandableLayout thirdSetting, SettingExpandableLayout fourthSetting) {
	// The int argument goes to ViewDataBinding as the count of observed local fields.
	super(androidDatabindingLibBinderFieldIndexer, androidDatabindingLibWidgetView, androidDatabindingViewModel);

	this.rootLayout = rootLayout;
	this.firstSetting = firstSetting;
	this.secondSetting = secondSetting;
	this.thirdSetting = thirdSetting;
	this.fourthSetting = fourthSetting;
    }

    public abstract void setSettingsModel(@Nullable DeviceSettingsViewModel item);

}
