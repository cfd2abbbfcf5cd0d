/*
 * Shows a vehicle's location on a map, with a bottom sheet holding status text, an optional
 * details panel and two buttons, all driven by an injected view model. onCreate looks up every
 * view, builds the map layer on the map view, and wires button clicks to view-model calls. It also
 * subscribes to six view-model streams on the main thread, which update the sheet and the map. The
 * view model must be injected before onCreate runs, because onCreate and the click handlers use it
 * directly. Location permission is rechecked on each resume, and the screen's tracking id depends
 * on which intent flag launched it.
 */
package com.ralvadex.dm.lib.features.telematics.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.DeviceInfoV1;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.history.detail2.VehicleLocationViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import kotlin.Unit;

public class MapActivity extends BaseActivity {
    /**
     * Set by MapActivityInjector; every button, stream and resume check goes through it.
     */
    VehicleLocationViewModel presenter;

    private Toolbar toolbar;
    private MapView mapView;
    private TelematicsMapLayer mapRenderer;
    private FloatingActionButton fabLocate;
    private FloatingActionButton fabRecenter;
    private View bottomSheet;
    private TextView titleLabel;
    private TextView statusText;
    private LinearLayout detailsPanel;
    private Button primaryButton;
    private Button secondaryButton;
    private View touchShield;
    private BottomSheetBehavior sheetBehavior;

    /**
     * setToolbar needs toolbar to have been looked up already, so this runs after the findViewById
     * calls in onCreate.
     */
    private void initViews() {
        /*
        Map toolbar
         */
        setToolbar(toolbar);
        applyNavigationIcon();
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin function-type callback that
     * captureSnapshot takes; the bitmap goes to the view model for sharing.
     */
    private Unit onBitmapReady(Bitmap bitmap) {
        presenter.shareMapScreenshot(bitmap);
        return Unit.INSTANCE;
    }

    private void onFabLocateClick(View view) {
        triggerLocate();
    }

    private void onFabRecenterClick(View view) {
        triggerRecenter();
    }

    private void onPrimaryClick(View view) {
        triggerPrimary();
    }

    /**
     * The secondary button captures a map snapshot first; the view model is only reached once the
     * bitmap is ready, through onBitmapReady.
     */
    private void onSecondaryClick(View view) {
        captureSnapshot();
    }

    protected void setDetailsVisible(boolean visible) {
        detailsPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void triggerLocate() {
        presenter.requestLocation();
    }

    protected void setStatusText(String text) {
        statusText.setText(text);
    }

    /**
     * The integer is used as a drawable resource id at the start edge, with no top, end or bottom
     * drawable; its values come from observeStatusText.
     */
    protected void setStatusIcon(Integer icon) {
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
    }

    /**
     * The recenter button ends in the view model's openDirections.
     */
    protected void triggerRecenter() {
        presenter.openDirections();
    }

    protected void triggerPrimary() {
        presenter.onOpenMapClick();
    }

    protected void captureSnapshot() {
        mapRenderer.captureSnapshot(this::onBitmapReady);
    }

    protected void showDeviceInfo(DeviceInfoV1 info) {
        mapRenderer.updateVehicleLocation(info);
    }

    protected void showRouteOverlay(VehicleLocationMapBoundsData locationMapBoundsData) {
        mapRenderer.fitBounds(locationMapBoundsData);
    }

    protected void showMarkers(GeoPoint deviceLocation) {
        mapRenderer.showUserLocation(deviceLocation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMap);
        toolbar = findViewById(ViewIds.toolbar);
        mapView = findViewById(ViewIds.mapView);
        fabLocate = findViewById(ViewIds.fabLocate);
        fabRecenter = findViewById(ViewIds.fabRecenter);
        bottomSheet = findViewById(ViewIds.bottomSheet);
        titleLabel = findViewById(ViewIds.sheetTitle);
        statusText = findViewById(ViewIds.statusText);
        detailsPanel = findViewById(ViewIds.detailsPanel);
        primaryButton = findViewById(ViewIds.primaryButton);
        secondaryButton = findViewById(ViewIds.secondaryButton);
        touchShield = findViewById(ViewIds.touchShield);
        // Sheet controller
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet opens fully expanded.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // sheet title
        titleLabel.setText(String.format("%s:", getString(StringRes.mapSheetTitle)));
        // Map
        mapRenderer = new TelematicsMapLayer(mapView, getLifecycleEvents());
        // The listener returns true for every touch, so the shield consumes all touch events that
        // reach it and they are not passed on to views behind it.
        touchShield.setOnTouchListener((v, event) -> true);
        // listeners
        fabLocate.setOnClickListener(this::onFabLocateClick);
        fabRecenter.setOnClickListener(this::onFabRecenterClick);
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        // observe
        observe(presenter);
        // initiate
        initViews();

        // savedInstanceState is null only on a fresh start, so a recreation such as a rotation
        // does not log the open event again.
        if (savedInstanceState == null) {
            tracker.track(StringRes.eventMapOpen);
        }
        // Each stream is observed on the main thread because its handler changes views or the map.
        // An error is logged and, as RxJava does, ends only that stream's subscription.
        addDisposables(
                presenter.observeAddress()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setStatusText, timber.log.Timber::e),
                presenter.observeStatusText()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setStatusIcon, timber.log.Timber::e),
                presenter.observeParkingFlag()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setDetailsVisible, timber.log.Timber::e),
                presenter.observeDeviceInfo()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showDeviceInfo, timber.log.Timber::e),
                presenter.observeTelematics()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showRouteOverlay, timber.log.Timber::e),
                presenter.observeLocation()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showMarkers, timber.log.Timber::e)
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so permission is rechecked each time the activity comes back to
        // the foreground.
        presenter.checkLocationPermission();
    }

    @Override
    protected Integer getTrackingId() {
        final Intent intent = getIntent();
        // The dashboard flag is checked first, so an intent carrying both flags is tracked as
        // opened from the dashboard; with neither flag, the base id is used.
        if (intent.getBooleanExtra("FROM_DASHBOARD", false)) {
            return StringRes.screenMapFromDashboard;
        }
        if (intent.getBooleanExtra("FROM_RCC", false)) {
            return StringRes.screenMapFromRcc;
        }
        return super.getTrackingId();
    }
}
