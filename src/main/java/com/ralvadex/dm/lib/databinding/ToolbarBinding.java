/*
 * Abstract data-binding base for a toolbar layout that keeps the container FrameLayout and the
 * icon ImageView as public final fields. It binds two variables, a ValueFormatter and a
 * VehicleProfileViewModel, and subclasses receive them through setItemModel and setDetailModel.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ImageView icon;

    protected ValueFormatter mItemModel;

    protected VehicleProfileViewModel mDetailModel;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View textLayout, FrameLayout container, View titleView, ImageView icon,
            LinearLayout buttonLayout, View backIconButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
    }

    public abstract void setItemModel(ValueFormatter itemModel);

    public abstract void setDetailModel(VehicleProfileViewModel detailModel);

}
