package com.ralvadex.dm.lib.core.location;

import com.ralvadex.dm.lib.core.model.Location2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The user's position. Calls that take RxPermissions ask for the location permission first and
 * fail when it is refused; the others assume it is granted. A position that can't be had ends in
 * an error, which the callers turn into Location2.EMPTY.
 */
public interface LocationRepository {

    /**
     * One fresh position.
     */
    Single<Location2> requestLocation(RxPermissions permissions);

    Single<Location2> getLocation(RxPermissions permissions);

    Single<Location2> fetchLocation(RxPermissions permissions);

    /**
     * The last position the device knows; an error when it knows none.
     */
    Single<Location2> getLastLocation(RxPermissions permissions);

    /**
     * Position updates, from the current one on.
     */
    Observable<Location2> observeLocation();

    Observable<Location2> observeLocation(RxPermissions permissions);

    /**
     * Whether a location provider is switched on.
     */
    Single<Boolean> observeLocationEnabled();

    Single<Boolean> isEnabled();

    Single<Boolean> isLocationEnabled();
}
