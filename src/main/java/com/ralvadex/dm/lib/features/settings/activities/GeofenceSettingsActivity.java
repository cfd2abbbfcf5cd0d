package com.ralvadex.dm.lib.features.settings.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.data.settings.GeofenceEditorViewModel;
import com.ralvadex.dm.lib.databinding.ActivityGeofenceSettingsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Geofence settings: the vehicle's fence drawn on a map, with the buttons of the editor bound to
 * the view model; the toolbar's save stores the fence and its back closes the editor. The map view
 * gets the activity's lifecycle calls, as Mapbox asks.
 */
public class GeofenceSettingsActivity extends BaseActivity {

    GeofenceEditorViewModel viewModel;
    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_geofence_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyNavigationIcon();
        setTitle(getString(R.string.geofence_settings));
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        viewModel = getInjector().getInstance(GeofenceEditorViewModel.class);
        observe(viewModel);

        ActivityGeofenceSettingsBinding binding = DataBindingUtil.bind(getContentView());
        binding.setViewModel(viewModel);
        mapView = binding.mMap;
        mapView.onCreate(savedInstanceState);
        viewModel.setMapView(mapView);
        // The stroke and the fence as the editor draws them, and the camera where it points.
        addDisposables(viewModel.observeDrawPoints().subscribe(state -> mapView.getMapAsync(map -> draw(map, state))),
                viewModel.observeGeofencePoints().subscribe(points -> mapView.getMapAsync(map -> moveCamera(map, points))));
    }

    private void draw(MapboxMap map, MapState state) {
        map.clear();
        int color = ContextCompat.getColor(this, ColorIds.accent);
        if (state instanceof MapState.Line) {
            map.addPolyline(new PolylineOptions().addAll(latLngs(((MapState.Line) state).getPoint())).color(color).width(3f));
        } else if (state instanceof MapState.Zone) {
            map.addPolygon(new PolygonOptions().addAll(latLngs(((MapState.Zone) state).getPoint())).strokeColor(color).fillColor(color).alpha(0.3f));
        }
    }

    /** One point centres the map on it; more fit the map to their box. */
    private void moveCamera(MapboxMap map, List<GeoPoint> points) {
        if (points.size() == 1) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(0).getPoint(), 13));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().includes(latLngs(points)).build(), 48));
        }
    }

    private static List<LatLng> latLngs(List<GeoPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (GeoPoint point : points) {
            latLngs.add(point.getPoint());
        }
        return latLngs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(DealerPopupTitles.edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_save) {
            viewModel.onSaveClicked();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            viewModel.onCloseClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
