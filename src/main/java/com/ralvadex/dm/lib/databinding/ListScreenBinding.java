/*
 * Abstract base for a list screen that holds a SchedulerViewModel and exposes a recycler plus two
 * included child bindings, errorSetting and emptyState, which ScheduleBinding wires up.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.data.settings.SchedulerViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    protected SchedulerViewModel viewModel;
    /**
     * Included child bindings. The concrete class registers them as contained bindings and runs
     * their passes inside its own.
     */
    public final ActionButtonBinding errorSetting;
    public final ImageItemBinding2 emptyState;
    public final RecyclerView recycler;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionButtonBinding errorSetting, ImageItemBinding2 emptyState, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorSetting = errorSetting;
        this.emptyState = emptyState;
        this.recycler = recycler;
    }

    public abstract void setViewModel(SchedulerViewModel viewModel);
}
