package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

/**
 * Base binding of the driving-efficiency dashboard card: the card's view model.
 */
public abstract class BaseDashboardCardBinding extends ViewDataBinding {

    protected DashboardViewModel state;

    protected BaseDashboardCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
