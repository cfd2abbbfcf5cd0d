/*
 * Abstract binding for the vehicle users list layout that exposes its RecyclerView and holds a
 * VehicleUsersPresenter view model set by subclasses. The static bind helpers attach a binding to
 * an already inflated view of that layout, using the default binding component unless one is
 * given.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleUsersPresenter;

public abstract class ListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected VehicleUsersPresenter viewModel;

    protected ListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(VehicleUsersPresenter viewModel);

    public static ListBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding bindWithComponent(View view, Object component) {
        return (ListBinding)bind(component, view, LayoutIds.vehicle_users_list);
    }
}
