/*
 * Holds the views of a geofence settings screen as public final fields: three floating action
 * buttons, a relative-layout overlay and a map view. The constructor hands the binding component,
 * root and observed-field count to ViewDataBinding. The editor view model sits in a protected
 * field that concrete subclasses fill through setViewModel.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

public abstract class ActivityGeofenceSettingsBinding extends ViewDataBinding {
  public final FloatingActionButton mFab1;

  public final FloatingActionButton mFab2;

  public final FloatingActionButton mFab3;

  public final RelativeLayout mOverlay;

  public final MapView mMap;

  protected com.ralvadex.dm.lib.data.settings.GeofenceEditorViewModel mViewModel;

  protected ActivityGeofenceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton mFab1, FloatingActionButton mFab2, FloatingActionButton mFab3,
      RelativeLayout mOverlay, MapView mMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFab1 = mFab1;
    this.mFab2 = mFab2;
    this.mFab3 = mFab3;
    this.mOverlay = mOverlay;
    this.mMap = mMap;
  }

  public abstract void setViewModel(
      com.ralvadex.dm.lib.data.settings.GeofenceEditorViewModel viewModel);
}
