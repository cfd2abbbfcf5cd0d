/*
 * Declares the binding for the dashboard layout, exposing its SwipeRefreshLayout as refresher and
 * keeping the DashboardViewModel that a subclass applies through setViewModel.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  public final SwipeRefreshLayout refresher;

  protected DashboardViewModel mViewModel;

  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailsBody, SwipeRefreshLayout refresher, View segment1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresher = refresher;
  }

  public abstract void setViewModel(DashboardViewModel viewModel);

  /**
   * Binds an already inflated dashboard view using the default DataBindingUtil component.
   */
  public static FragmentDashboardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(View view, Object component) {
    // Looks up the binding for the dashboard layout id and casts it to this type.
    return (FragmentDashboardBinding) ViewDataBinding.bind(component, view, LayoutIds.layout_dashboard);
  }
}
