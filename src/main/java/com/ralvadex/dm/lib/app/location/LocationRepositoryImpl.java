package com.ralvadex.dm.lib.app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.model.Location2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Reads the position from the platform's LocationManager (GPS, else the network provider). The
 * calls that take RxPermissions ask for the location permission first and fail with a
 * SecurityException when the user refuses it.
 */
public class LocationRepositoryImpl implements LocationRepository {

    private static final long MIN_UPDATE_TIME_MS = 10_000L;
    private static final float MIN_UPDATE_DISTANCE_M = 10f;

    private final LocationManager locationManager;

    public LocationRepositoryImpl(Application application) {
        this.locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Single<Location2> requestLocation(RxPermissions permissions) {
        return askPermission(permissions).flatMap(granted -> currentLocation());
    }

    @Override
    public Single<Location2> getLocation(RxPermissions permissions) {
        return requestLocation(permissions);
    }

    @Override
    public Single<Location2> fetchLocation(RxPermissions permissions) {
        return requestLocation(permissions);
    }

    @Override
    public Single<Location2> getLastLocation(RxPermissions permissions) {
        return askPermission(permissions).flatMap(granted -> lastKnownLocation());
    }

    @Override
    public Observable<Location2> observeLocation() {
        return locationUpdates(MIN_UPDATE_TIME_MS, MIN_UPDATE_DISTANCE_M);
    }

    @Override
    public Observable<Location2> observeLocation(RxPermissions permissions) {
        return askPermission(permissions).flatMapObservable(granted -> observeLocation());
    }

    @Override
    public Single<Boolean> observeLocationEnabled() {
        return Single.fromCallable(() -> enabledProvider() != null);
    }

    @Override
    public Single<Boolean> isEnabled() {
        return observeLocationEnabled();
    }

    @Override
    public Single<Boolean> isLocationEnabled() {
        return observeLocationEnabled();
    }

    private Single<Boolean> askPermission(RxPermissions permissions) {
        return permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .firstOrError()
                .flatMap(granted -> granted
                        ? Single.just(true)
                        : Single.<Boolean>error(new SecurityException("Location permission refused")));
    }

    /**
     * The first update from the enabled provider.
     */
    private Single<Location2> currentLocation() {
        return locationUpdates(0L, 0f).firstOrError();
    }

    @SuppressLint("MissingPermission")
    private Observable<Location2> locationUpdates(long minTimeMs, float minDistanceM) {
        return Observable.create(emitter -> {
            String provider = enabledProvider();
            if (provider == null) {
                emitter.onError(new IllegalStateException("No location provider is enabled"));
                return;
            }
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(toLocation2(location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            locationManager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener, Looper.getMainLooper());
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
        });
    }

    /**
     * The newest fix any provider keeps.
     */
    @SuppressLint("MissingPermission")
    private Single<Location2> lastKnownLocation() {
        return Single.fromCallable(() -> {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                throw new NoSuchElementException("No last known location");
            }
            return toLocation2(best);
        });
    }

    private String enabledProvider() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private static Location2 toLocation2(Location location) {
        return new Location2(new GeoPoint(location.getLatitude(), location.getLongitude()));
    }
}
