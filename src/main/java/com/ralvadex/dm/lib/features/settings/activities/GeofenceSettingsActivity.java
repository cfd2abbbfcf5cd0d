package com.ralvadex.dm.lib.features.settings.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.mapbox.mapboxsdk.maps.MapView;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.settings.GeofenceEditorViewModel;
import com.ralvadex.dm.lib.databinding.MapFabBinding;

/**
 * Geofence settings: the vehicle's fence drawn on a map, with the buttons of the editor bound to
 * the view model. The map view gets the activity's lifecycle calls, as Mapbox asks.
 */
public class GeofenceSettingsActivity extends BaseActivity {

    GeofenceEditorViewModel viewModel;
    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_geofence_settings;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        viewModel = getInjector().getInstance(GeofenceEditorViewModel.class);
        observe(viewModel);

        MapFabBinding binding = DataBindingUtil.bind(getContentView());
        binding.setViewModel(viewModel);
        mapView = binding.mMap;
        mapView.onCreate(savedInstanceState);
        viewModel.setMapView(mapView);
        viewModel.reload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
