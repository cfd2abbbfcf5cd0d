/*
 * Resolves a geographic point to an address string, delivered as a Single.
 */
package com.ralvadex.dm.lib.core.api;

import com.ralvadex.dm.lib.core.geo.GeoPoint;

import io.reactivex.Single;

public interface AddressProvider {

    Single<String> address(GeoPoint geoPoint);
}
