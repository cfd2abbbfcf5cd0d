/*
 * Base for the history card binding, holding as public fields seven of the twelve views its
 * constructor receives, and declaring setViewModel for the concrete binding. The two static
 * inflate methods attach a binding to a view that already exists rather than inflating one. They
 * do this by calling ViewDataBinding.bind with the fragment_history_card layout id.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;
import com.mapbox.mapboxsdk.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class HistoryCardBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout sheetContainer;

  protected HistoryCardBase(Object _bindingComponent, View _root, int _localFieldCount,
      View dragView, LinearLayout headerLayout, LinearLayout contentLayout, ImageView image,
      TextView title, View anchorView, View divider, MapView mapView, FrameLayout mapContainer,
      FrameLayout sheetContainer, ScrollView scrollView, SlidingUpPanelLayout slidingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.image = image;
    this.title = title;
    this.mapView = mapView;
    this.mapContainer = mapContainer;
    this.sheetContainer = sheetContainer;
  }

  @NonNull
  public static HistoryCardBase inflate(@NonNull View view) {
    // Uses the app-wide default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryCardBase inflate(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding returned for this view and layout to be a HistoryCardBase; a
    // binding of another class throws ClassCastException here.
    return (HistoryCardBase)ViewDataBinding.bind(component, view, LayoutIds.fragment_history_card);
  }

  public abstract void setViewModel(@Nullable HistoryItemDetailViewModel viewModel);
}
