package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.ui.calendar.WeekView;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

/**
 * Base type for the calendar toolbar bound to a DrivingStatsViewModel; only the header and footer
 * are kept as fields.
 */
public abstract class CalendarToolbarBinding extends ViewDataBinding {
  public final LinearLayout layoutHeader;

  public final LinearLayout layoutFooter;

  protected DrivingStatsViewModel mViewModel;

  /**
   * The toolbar, its title and the week view are accepted but not stored.
   */
  protected CalendarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutHeader, LinearLayout layoutToolbar, TextView layoutToolbarTitle,
      LinearLayout layoutFooter, Toolbar toolbar, WeekView calWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.layoutFooter = layoutFooter;
  }

  /**
   * Uses the default binding component set on DataBindingUtil.
   */
  public static CalendarToolbarBinding inflate(View v) {
    return inflate(v, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the actual View used to generate the binding. This View and its hierarchy
  * must match the View used to generate the Binding.
  * @param v The View used to generate the Binding.
  * @param bindingComponent The bindingComponent used to generate the binding.
  * @return An instance of the generated binding.
  */
  @Deprecated
  public static CalendarToolbarBinding inflate(View v,
      Object bindingComponent) {
    // The cast assumes v was inflated from the calendar_toolbar layout; any other layout fails
    // here.
    return (CalendarToolbarBinding)bind(bindingComponent, v, LayoutIds.calendar_toolbar);
  }

  /**
   * Binds a view inflated from the calendar_toolbar layout (the generated bind(View), which this
   * class names inflate(View)).
   */
  public static CalendarToolbarBinding bind(View view) {
    return inflate(view);
  }

  public abstract void setViewModel(DrivingStatsViewModel viewModel);
}
