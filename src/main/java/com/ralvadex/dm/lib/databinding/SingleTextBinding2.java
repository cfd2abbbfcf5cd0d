/*
 * Base binding holding one value TextView and a VehicleSettingsViewModel field. Subclasses receive
 * the model through setItemModel.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView valueText;
    protected VehicleSettingsViewModel itemModel;

    protected SingleTextBinding2(Object androidDatabindingLibBinderFieldIndexer, View androidDatabindingLibWidgetView, int androidDatabindingViewModel, TextView valueText, TextView imageView) {
	// The int argument goes to ViewDataBinding as the count of observed local fields.
	super(androidDatabindingLibBinderFieldIndexer, androidDatabindingLibWidgetView, androidDatabindingViewModel);

	this.valueText = valueText;
    }

    public abstract void setItemModel(@Nullable VehicleSettingsViewModel item);

}
