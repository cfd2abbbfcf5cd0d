/*
 * Lets the user view, draw, erase and save a vehicle geofence on a Mapbox map. The constructor
 * calls reload, which zips the device settings with the current location. onGeofenceLoaded turns
 * the stored coordinates into a closed ring, and refreshMode picks erase or empty mode. onTouch
 * passes touches to handleTouch, which projects them to rounded coordinates; in draw mode they
 * build a freehand path whose traced contour becomes the new zone. Shapes, camera targets,
 * location and erase availability go out through subjects, and onSaveClicked saves the edited ring
 * through the base presenter.
 */
package com.ralvadex.dm.lib.data.settings;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.Coordinate;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.GeoFenceSettings;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.schedule.ContourTracer;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.extensions.GeoFenceCoordinates;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.settings.activities.MapState;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofenceEditorViewModel extends VehicleSettingsPresenter implements View.OnTouchListener {

    /**
     * Must be set through setMapView before the first touch arrives, because onTouch asks it for
     * the map.
     */
    protected MapView mapView;
    public ObservableField<Integer> hintResId = new ObservableField<>();
    public ObservableBoolean eraseEnabled = new ObservableBoolean();
    private boolean warningShown;
    /**
     * Holds the loaded fence's enabled flag, or null when the settings had no geofence;
     * saveGeofence writes it back unchanged.
     */
    private Boolean geofenceName;
    /**
     * Null until the first mode change, and isDrawing is false while it is null.
     */
    private EditMode editMode;

    /**
     * The shape being edited. Once a fence is loaded or a drawing finishes, it is a closed ring
     * whose first point is repeated at the end; while a finger is down, it is the raw touch path.
     */
    private List<GeoPoint> drawnPoints = new ArrayList<>();
    /**
     * The fence as loaded; only onGeofenceLoaded replaces it, so local drawings leave it
     * untouched.
     */
    private List<GeoPoint> geofencePoints = new ArrayList<>();

    /**
     * Behavior subjects replay their latest value to new subscribers. locationSubject also serves
     * as the loaded marker that reload and refreshMode check.
     */
    private final io.reactivex.subjects.BehaviorSubject<DirectionLocation> locationSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<MapState> mapStateSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<List<GeoPoint>> cameraSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * A publish subject, so views that subscribe late miss earlier erase-availability events.
     */
    private io.reactivex.subjects.PublishSubject<Boolean> canEraseSubject = io.reactivex.subjects.PublishSubject.create();
    private final VehicleInteractor fenceSettingsSource;

    public enum EditMode {
        EMPTY_STATE,
        DRAW_STATE,
        ERASE
    }

    private class GeofenceResult {
        private GeoFenceSettings fenceSettings;
        private DirectionLocation location;

        private GeofenceResult(final GeoFenceSettings fenceSettings, final DirectionLocation location) {
            this.fenceSettings = fenceSettings;
            this.location = location;
        }
    }

    public GeofenceEditorViewModel(BaseActivity activity,
                                   UserSessionManager userSessionManager,
                                   VehicleInteractor vehicleInteractor,
                                   UserVehicleStore userVehicleStore) {
        super(activity, userSessionManager, vehicleInteractor, userVehicleStore);
        fenceSettingsSource = vehicleInteractor;
        reload();
    }

    private void onGeofenceLoaded(GeofenceResult result) {
        final List<Coordinate> fenceCoordinates = GeoFenceCoordinates.getGeoFenceCoordinates(result.fenceSettings);
        // Fewer than three coordinates cannot form a polygon, so geofencePoints keeps its previous
        // value, which is empty on the first load. Three stored coordinates become four points
        // once the closing copy is added.
        if (fenceCoordinates != null && fenceCoordinates.size() >= 3) {
            geofencePoints = new ArrayList<>();
            for (Coordinate coordinate : fenceCoordinates) {
                geofencePoints.add(new GeoPoint(coordinate));
            }
            geofencePoints.add(geofencePoints.get(0)); // close the shape
            // The editable copy starts as the loaded fence, so saving without drawing sends the
            // same fence again.
            drawnPoints = new ArrayList<>(geofencePoints);
        }
        // Must come before refreshMode, which does nothing until a location is present.
        locationSubject.onNext(result.location);
        geofenceName = result.fenceSettings != null ? result.fenceSettings.getEnabled() : null;
        refreshMode();
    }

    private void handleTouch(final int x, final int y, final MotionEvent event, final MapboxMap map) {
        PointF touchPoint = new PointF(x, y);
        LatLng coordinates = map.getProjection().fromScreenLocation(touchPoint);

        double lat = roundTo(coordinates.getLatitude(), 6);
        double lng = roundTo(coordinates.getLongitude(), 6);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new press in draw mode drops the previous shape and starts a fresh path at the
                // touch point.
                if (isDrawing()) {
                    clearDrawing();
                    drawnPoints = new ArrayList<>();
                    drawnPoints.add(new GeoPoint(lat, lng));
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
               // A point is appended only if it differs from the last one after rounding, so
               // jitter within the same six-decimal cell adds nothing; the preview line is shown
               // only in draw mode.
               if ( drawnPoints.get(drawnPoints.size() - 1).latitude != lat ||  drawnPoints.get(drawnPoints.size() - 1).longitude != lng) {
                   drawnPoints.add(new GeoPoint(lat, lng));
               }
              if (isDrawing()) {
                  emitPreviewPoints(drawnPoints);
               }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (isDrawing()) {
                    // On release the freehand path is reduced to its contour and closed by
                    // repeating its first point. With at least three points, counting the closing
                    // copy, the zone is shown, erase is offered and the mode switches to erase.
                    final List<GeoPoint> countour = new ContourTracer().contourOf(drawnPoints);
                    countour.add(new GeoPoint(countour.get(0).latitude, countour.get(0).longitude)); // close the shape
                    drawnPoints = new ArrayList<>();
                    drawnPoints.addAll(countour);
                    if (drawnPoints.size() >= 3) {
                        emitDrawnPoints(drawnPoints);
                        canEraseSubject.onNext(true);
                        enterEraseState();
                    }
                }
            }
            default:
                break;
        }
    }

    private void clearDrawing() {
        drawnPoints.clear();

        mapStateSubject.onNext(MapState.Empty.INSTANCE);
    }

    private void emitDrawnPoints(List<GeoPoint> drawnPoints) {
        mapStateSubject.onNext(new MapState.Zone(drawnPoints));
    }

    private void emitPreviewPoints(List<GeoPoint> previewPoints) {
        mapStateSubject.onNext(new MapState.Line(previewPoints));
    }

    /**
     * Does nothing until a location has arrived. A loaded fence is drawn and erase mode entered;
     * otherwise the editor starts empty. The camera then centres on the current location.
     */
    private void refreshMode() {
        if (locationSubject.getValue() != null) {
            if (geofencePoints.size() > 0) {
                emitDrawnPoints(geofencePoints);
                enterEraseState();
            } else {
                enterEmptyState();
            }
            moveCameraToFence();
        }
    }

    private boolean isDrawing() {
        return this.editMode == EditMode.DRAW_STATE;
    }

    private GeofenceResult combineSettings(DeviceSettings deviceSettings, DirectionLocation currentLocation) {
        return new GeofenceResult(deviceSettings.getGeofence(), currentLocation);
    }

    /**
     * Rounds half-up through BigDecimal to the given number of decimals, so 48.13713749 at 6 gives
     * 48.137137; a negative count throws IllegalArgumentException.
     */
    private double roundTo(double wert, int stelle) {
        if (stelle < 0) {
            throw new IllegalArgumentException();
        }
        BigDecimal bd = new BigDecimal(wert);
        bd = bd.setScale(stelle, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    private void saveGeofence() {
        final List<GeoPoint> fenceCoordinates = new ArrayList<>();
        // Stops one short of the end to drop the closing duplicate, so a ring A,B,C,A yields
        // A,B,C.
        for (int i = 0; i < drawnPoints.size() - 1; i++) {
            final GeoPoint fencePoint = new GeoPoint();
            fencePoint.setLatitude(drawnPoints.get(i).latitude);
            fencePoint.setLongitude(drawnPoints.get(i).longitude);
            fenceCoordinates.add(fencePoint);
        }

        // One or two points are rejected with a message. An empty list, as when nothing is drawn
        // or after an erase, passes and is saved as a fence with no coordinates.
        if (fenceCoordinates.size() < 3 && !fenceCoordinates.isEmpty()) {
            Toast.makeText(getContext(), getContext().getString(StringRes.ra), Toast.LENGTH_SHORT).show();
        } else {
            List<Coordinate> coordinates = new ArrayList<>();

            for (GeoPoint geoPoint : fenceCoordinates) {
                Coordinate coordinate = new Coordinate(geoPoint.getLatitude(), geoPoint.getLongitude());
                coordinates.add(coordinate);
            }

            final DeviceSettings deviceSettings = new DeviceSettings();
            deviceSettings.setGeofence(new GeoFenceSettings(geofenceName, null, coordinates));
            subscribeDeviceSettings(saveDeviceSettings(deviceSettings));
        }
    }

    /**
     * Only draw mode makes onTouch consume events and handleTouch start new paths; the hint dialog
     * follows.
     */
    private void enterDrawState() {
        editMode = EditMode.DRAW_STATE;
        hintResId.set(DrawableRes.N6);
        eraseEnabled.set(false);
        showDrawHint();
    }

    private void enterEraseState() {
        editMode = EditMode.ERASE;
        hintResId.set(DrawableRes.O6);
        eraseEnabled.set(true);
    }

    private void enterEmptyState() {
        this.editMode = EditMode.EMPTY_STATE;
        hintResId.set(DrawableRes.M6);
        eraseEnabled.set(false);
    }

    private void showDrawHint() {
        if (!warningShown) {
            warningShown = true;

            final ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());

            Drawable drawable = getContext().getDrawable(DrawableRes.F7);

            builder.setIcon(drawable);
            builder.setBackgroundColor2(ContextCompat.getColor(getContext(), ColorIds.d));
            builder.setTitle(getContext().getString(StringRes.zm));
            builder.setBodyText(getContext().getString(StringRes.Am));
            builder.setPositiveText(getContext().getString(StringRes.Lf));
            builder.show();
        }
    }

    public static void setTouchListener(View v, View.OnTouchListener onTouch) {
        v.setOnTouchListener(onTouch);
    }

    public void onCloseClicked() {
        if (isDrawing()) {
            enterEmptyState();
        }
        getActivity().finish();
    }

    /**
     * Despite its name it targets the current vehicle location and emits a one-point list.
     */
    public void moveCameraToFence() {
        final Coordinate currentLocation = locationSubject.getValue();
        if (currentLocation != null) {
            cameraSubject.onNext(Collections.singletonList(new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude())));
        }
    }

    /**
     * Needs at least three points and emits the minimum and maximum corners of the box around
     * drawnPoints; for (1,2), (3,0) and (2,5) it emits (1,0) and (3,5).
     */
    public void fitCameraToFence() {
        if ((drawnPoints != null) && (drawnPoints.size() >= 3)) {
            // The first point sets min and max. Every later point only widens the box, so it
            // bounds all the points.
            double minLat = 0, minLng = 0, maxLat = 0, maxLng = 0;
            for (int i = 0; i < drawnPoints.size(); i++) {
                double lat = drawnPoints.get(i).getLatitude();
                double lng = drawnPoints.get(i).getLongitude();

                switch (i) {
                    case 0: {
                        minLat = lat;
                        minLng = lng;
                        maxLat = lat;
                        maxLng = lng;
                        break;
                    }
                    case 1: {
                        if (lat > maxLat) maxLat = lat; else minLat = lat;
                        if (lng > maxLng) maxLng = lng; else minLng = lng;
                        break;
                    }
                    default: {
                        if (lat < minLat) minLat = lat;
                        if (lat > maxLat) maxLat = lat;
                        if (lng < minLng) minLng = lng;
                        if (lng > maxLng) maxLng = lng;
                    }
                }
            }

            final List<GeoPoint> emittedCameraPoints = new ArrayList<>();
            emittedCameraPoints.add(new GeoPoint(minLat, minLng));
            emittedCameraPoints.add(new GeoPoint(maxLat, maxLng));
            cameraSubject.onNext(emittedCameraPoints);
        }
    }

    /**
     * Cycles the modes: erase clears the shape and returns to empty, empty starts drawing, and
     * drawing or a not-yet-set mode goes back to empty.
     */
    public void onEraseClicked() {
        if (editMode == EditMode.ERASE) {
            drawnPoints.clear();
            clearDrawing();
            enterEmptyState();
            canEraseSubject.onNext(true);
        } else if(editMode == EditMode.EMPTY_STATE)
            enterDrawState();
        else
            enterEmptyState();
    }

    /**
     * hide() hands out plain observables, so callers cannot push values into the subjects.
     */
    public Observable<DirectionLocation> observeLocation() {
        return locationSubject.hide();
    }

    public Observable<MapState> observeDrawPoints() {
        return mapStateSubject.hide();
    }

    public Observable<List<GeoPoint>> observeGeofencePoints() {
        return cameraSubject.hide();
    }

    public Observable<Boolean> observeCanErase() {
        return canEraseSubject;
    }

    public View.OnTouchListener getTouchListener() {
        return this;
    }

    public void onSaveClicked() {
        saveGeofence();
        canEraseSubject.onNext(false);
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Loads only while no location is known, so calls after a successful load do nothing. zip
     * emits only if both sources succeed, and the result is handled on the main thread.
     */
    @Override
    public void reload() {
        if ( locationSubject.getValue() == null)
        {
            Single<GeofenceResult> settingsSource = Single.zip(
                            fenceSettingsSource.getDeviceSettings(),
                            fenceSettingsSource.getDirectionLocation(),
                            this::combineSettings
                    )
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // The override calls ForbiddenAwareSource's own onSuccess first and then applies the
            // loaded data.
            ForbiddenAwareSource<GeofenceResult> subscriber =
                    new ForbiddenAwareSource<GeofenceResult>(getBaseActivity(), getUserSessionManager()) {
                        @Override
                        public void onSuccess(GeofenceResult result) {
                            super.onSuccess(result);
                            onGeofenceLoaded(result);
                        }
                    };
            settingsSource.subscribeWith(subscriber);
            addDisposable((io.reactivex.disposables.Disposable) subscriber);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final int roundedX = Math.round(x);
        final int roundedY = Math.round(y);
        final Point point = new Point(roundedX, roundedY);
        mapView.getMapAsync(mapboxMap -> handleTouch(roundedX, roundedY, event, mapboxMap));
        return isDrawing()?true:false;
    }

    /**
     * A failed save shows the error text and returns the editor to empty mode.
     */
    @Override
    protected void onDeviceSettingsError(Throwable e) {
        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        enterEmptyState();
    }

    @Override
    protected void onDeviceSettingsLoaded() {
        getActivity().finish();
    }
}
