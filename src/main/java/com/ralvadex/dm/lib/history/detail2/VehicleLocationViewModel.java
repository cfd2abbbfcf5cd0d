package com.ralvadex.dm.lib.history.detail2;

import android.Manifest;
import android.graphics.Bitmap;

import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.MovingState;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.map.view.VehicleLocationView;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.permissions.PermissionDialogType;
import com.ralvadex.dm.lib.u.permissions.PermissionHelper;
import com.ralvadex.dm.lib.u.permissions.PermissionRequest;
import com.ralvadex.dm.lib.u.permissions.PermissionStatus;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.core.ui.utils.IntentUtils;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.features.dealers.ChooseNavigationAppDialog;
import com.ralvadex.dm.lib.features.telematics.activities.VehicleLocationMapBoundsData;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.extensions.LocationConverters;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class VehicleLocationViewModel extends BaseViewModel implements VehicleLocationView {
    /**
     * Starts with an empty string so subscribers get a value before any address loads.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> addressSubject = io.reactivex.subjects.BehaviorSubject.createDefault("");
    /**
     * Initial value is the default status icon resource, despite the name.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> statusTextSubject = io.reactivex.subjects.BehaviorSubject.createDefault(DrawableRes.statusIconDefault);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> parkingFlagSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<DeviceInfoV1> deviceInfoSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<VehicleLocationMapBoundsData> telematicsSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<GeoPoint> locationSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final LocationRepository addressGeocoder;
    private final AddressProvider addressRepository;
    /**
     * Holds the Analytics instance, used for event tracking.
     */
    private final Analytics analytics;
    /**
     * Holds the Navigator, used for error display.
     */
    private final Navigator navigator;
    private com.tbruyelle.rxpermissions2.RxPermissions permissions;


    public VehicleLocationViewModel(
        BaseActivity baseActivity,
        UserSessionManager userSessionManager,
        LocationRepository geocoder,
        AddressProvider addressProvider,
        Analytics analytics,
        VehicleInteractor vehicleInteractor,
        ValueFormatter formatter,
        Navigator navigator
    ) {
        super(baseActivity, userSessionManager);
        addressGeocoder = geocoder;
        addressRepository = addressProvider;
        this.analytics = analytics;
        this.navigator = navigator;
        permissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        // The first subscription opens directions every time device info arrives; the third
        // updates the address and status from the same subject.
        addDisposables(
            deviceInfoSubject.firstOrError()
                .subscribe(this::onDeviceInfoReceived,
                    timber.log.Timber::e),
            vehicleInteractor.getDeviceInfo(null)
                .retry()
                .repeatWhen(o -> o.delay(30L, TimeUnit.SECONDS))
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorForwardingObserver<DeviceInfoV1>(getBaseActivity(), getErrorHandler()) {
                    @Override
                    public void onNext(DeviceInfoV1 deviceInfoV1) {
                        super.onNext(deviceInfoV1);
                        // Polled results are pushed into the subject so both subscribers see every
                        // update.
                        deviceInfoSubject.onNext(deviceInfoV1);
                    }
                }),
            deviceInfoSubject.subscribe(deviceInfoV -> this.updateStatus(formatter, deviceInfoV),
                timber.log.Timber::e));
    }

    private void onDeviceInfoReceived(DeviceInfoV1 value) {
        openDirections();
    }

    private void updateStatus(ValueFormatter formatter, DeviceInfoV1 deviceInfo) {
        // getState() is dereferenced without a null check, so device info must carry a state here.
        if (deviceInfo.getState().getMovingState() == MovingState.UNTRACKED
            || deviceInfo.getState().getMovingState() == MovingState.CONNECTING_WITH_DEVICE) {
            // An untracked or still-connecting device has no position to show, so the screen
            // closes.
            closeScreen();
        } else if (deviceInfo.getState().getMovingState() == MovingState.IN_ROUTE) {
            // While driving, the address line shows the route distance instead of a geocoded
            // address, e.g. "<inRouteDistance> 12 km".
            String addressText = String.format("%s %s", getString(StringRes.inRouteDistance), formatter.formatLength(
                deviceInfo.getSensors().getMileageTripA()));
            addressSubject.onNext(addressText);
            statusTextSubject.onNext(DrawableRes.statusIconMoving);
            parkingFlagSubject.onNext(false);
        } else if (deviceInfo.getState().getMovingState() == MovingState.PARKING) {
            // Parking and waiting for a new route share the parked icon and set the parking flag,
            // with the address looked up from the device location.
            loadAddress(LocationConverters.toDirectionGeoPoint(deviceInfo.getLocation()));
            statusTextSubject.onNext(DrawableRes.statusIconParked);
            parkingFlagSubject.onNext(true);
        } else if (deviceInfo.getState().getMovingState() == MovingState.TOWING) {
            addressSubject.onNext(getString(StringRes.towing));
            statusTextSubject.onNext(DrawableRes.statusIconMoving);
            parkingFlagSubject.onNext(false);
        } else if (deviceInfo.getState().getMovingState() == MovingState.WAITING_FOR_NEW_ROUTE) {
            loadAddress(LocationConverters.toDirectionGeoPoint(deviceInfo.getLocation()));
            statusTextSubject.onNext(DrawableRes.statusIconParked);
            parkingFlagSubject.onNext(true);
        }
    }

    /**
     * A blocked permission shows the permission dialog and then throws, which sends the chain into
     * onLocationError.
     */
    private io.reactivex.SingleSource<Location2> loadLocation(PermissionStatus permissionStatus) {
        if (permissionStatus == PermissionStatus.BLOCKED_OR_NEVER_ASKED) {
            PermissionRequest permissionType = PermissionDialogType.LOCATION;
            PermissionHelper.createPermissionFlow(permissionType)
                .show(getBaseActivity().getSupportFragmentManager(), "tag");
            throw new IllegalStateException();
        } else {
            // A failed location read gives Location2.EMPTY, which onLocationLoaded ignores.
            return addressGeocoder.getLocation(permissions)
                .onErrorReturnItem(Location2.EMPTY);
        }
    }

    private void onLocationError(Throwable error) {
        openFallbackLocation();
    }

    private void onLocationLoaded(Location2 location) {
        // Compared by reference with the EMPTY constant.
        if (location != Location2.EMPTY) {
            locationSubject.onNext(location.getGeoPoint());
            // With no device info yet the map bounds use only the user's location; otherwise both
            // points are included.
            if (deviceInfoSubject.getValue() == null) {
                telematicsSubject.onNext(new VehicleLocationMapBoundsData(null, location.getGeoPoint()));
            } else {
                openFallbackLocation();
            }
        }
    }

    public void checkLocationPermission() {
        // Waits 300 ms before requesting the fine location permission.
        addDisposable(io.reactivex.Completable.timer(300L, TimeUnit.MILLISECONDS)
            .andThen(PermissionHelper.requestPermissions(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .ignoreElements()
            .onErrorComplete()
            .subscribeWith(new ErrorReportingObserver(getBaseActivity(), getErrorHandler())));
    }

    protected void openMapApp(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return;
        }
        boolean yandexInstalled = IntentUtils.isAppInstalled(getContext(), "ru.yandex.yandexnavi");
        boolean googleInstalled = IntentUtils.isAppInstalled(getContext(), "com.google.android.apps.maps");
        final boolean wazeInstalled = IntentUtils.isAppInstalled(getContext(), "com.waze");
        // The chooser appears only when at least two of the three navigation apps are installed; a
        // single app opens directly.
        if (yandexInstalled & googleInstalled | yandexInstalled & wazeInstalled | googleInstalled & wazeInstalled) {
            ChooseNavigationAppDialog
                chooseNavigationAppDialog = new ChooseNavigationAppDialog(getContext());
            chooseNavigationAppDialog.showNavigationChooser(
                geoPoint,
                new ChooseNavigationAppDialog.NavigationListener() {

                    @Override
                    public void onWazeSelected(GeoPoint selectedPoint) {
                        // Every branch opens the original geoPoint, not the point passed to the
                        // listener.
                        IntentUtils.openWaze(getContext(), geoPoint);
                    }

                    @Override
                    public void onGoogleSelected(GeoPoint selectedPoint) {
                        IntentUtils.openGoogleMaps(getContext(), geoPoint);
                    }

                    @Override
                    public void onYandexSelected(GeoPoint selectedPoint) {
                        IntentUtils.openYandexNavi(getContext(), geoPoint);
                    }
                });
        } else {
            if (yandexInstalled) {
                IntentUtils.openYandexNavi(getContext(), geoPoint);
            } else if (googleInstalled) {
                IntentUtils.openGoogleMaps(getContext(), geoPoint);
            } else if (wazeInstalled) {
                IntentUtils.openWaze(getContext(), geoPoint);
            } else {
                // Reached only when none of the three navigation apps is installed.
                navigator.showError(new Throwable("Map apps not found"));
            }
        }
    }

    public void shareMapScreenshot(Bitmap bitmap) {
        analytics.trackEvent(StringRes.eventShareMap);
        if (bitmap != null) {
            // The vehicle position takes priority over the user's own location; with neither,
            // nothing is shared.
            if (deviceInfoSubject.getValue() != null && deviceInfoSubject.getValue().getLocation() != null) {
                shareBitmap(bitmap, LocationConverters.toDirectionGeoPoint(deviceInfoSubject.getValue().getLocation()));
            } else if (locationSubject.getValue() != null) {
                shareBitmap(bitmap, locationSubject.getValue());
            }
        } else {
            timber.log.Timber.d("Null bitmap");
        }
    }

    protected void shareBitmap(Bitmap bitmap, GeoPoint currentDevicePosition) {
        // A null position shares the image with empty text; otherwise a label with coordinates and
        // a maps query link, where %2C is an encoded comma.
        String url =
            (currentDevicePosition != null) ?
                (getString(StringRes.locationLabel)
                    + ": "
                    + currentDevicePosition.latitude
                    + ","
                    + currentDevicePosition.longitude
                    + "\n"
                    + "http://www.google.com/maps?q="
                    + currentDevicePosition.latitude
                    + "%2C"
                    + currentDevicePosition.longitude)
                : "";
        //noinspection ConstantConditions
        DisplayUtils.shareImage(getContext(), bitmap, url);
    }

    /**
     * Does nothing until device info with a location has arrived.
     */
    public void openDirections() {
        DirectionLocation location = null;
        if (deviceInfoSubject.getValue() != null && deviceInfoSubject.getValue().getLocation() != null) {
            location = deviceInfoSubject.getValue().getLocation();
        }
        if (location != null) {
            telematicsSubject.onNext(new VehicleLocationMapBoundsData(location, null));
        }
    }

    public void requestLocation() {
        // Only the first permission status is taken, so a later grant does not reload the
        // location.
        addDisposable(PermissionHelper.observePermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            .firstOrError()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap(this::loadLocation)
            .doOnError(this::onLocationError)
            .subscribe(this::onLocationLoaded,
                timber.log.Timber::e));
    }

    /**
     * Either point may be null; the map bounds get whatever is known.
     */
    protected void openFallbackLocation() {
        DeviceInfoV1 deviceInfo = deviceInfoSubject.getValue();
        DirectionLocation location = deviceInfo != null ? deviceInfo.getLocation() : null;
        telematicsSubject.onNext(new VehicleLocationMapBoundsData(
            location,
            locationSubject.getValue()));
    }

    public void closeScreen() {
        analytics.trackEvent(StringRes.eventCloseMap);
        getActivity().finish();
    }

    public void onOpenMapClick() {
        analytics.trackEvent(StringRes.eventOpenMap);
        // While in route the vehicle position is moving, so the user's own location is used
        // instead when known.
        if (deviceInfoSubject.getValue() != null
            && deviceInfoSubject.getValue().getLocation() != null
            && deviceInfoSubject.getValue().getState() != null
            && deviceInfoSubject.getValue().getState().getMovingState() != MovingState.IN_ROUTE) {
            openMapApp(LocationConverters.toDirectionGeoPoint(deviceInfoSubject.getValue().getLocation()));
        } else if (locationSubject.getValue() != null) {
            openMapApp(locationSubject.getValue());
        }
    }

    protected void loadAddress(GeoPoint geoPoint) {
        // Errors from this lookup are only logged.
        addDisposable(
            addressRepository.address(geoPoint)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(addressSubject::onNext,
                    timber.log.Timber::e));
    }

    public Observable<String> observeAddress() {
        // Distinct values only, so repeated identical updates are not re-emitted.
        return addressSubject.distinctUntilChanged().hide();
    }

    public Observable<Integer> observeStatusText() {
        return statusTextSubject.distinctUntilChanged().hide();
    }

    public Observable<DeviceInfoV1> observeDeviceInfo() {
        return deviceInfoSubject.hide();
    }

    public Observable<VehicleLocationMapBoundsData> observeTelematics() {
        return telematicsSubject.hide();
    }

    public Observable<GeoPoint> observeLocation() {
        return locationSubject.hide();
    }

    public Observable<Boolean> observeParkingFlag() {
        return parkingFlagSubject.hide();
    }
}
