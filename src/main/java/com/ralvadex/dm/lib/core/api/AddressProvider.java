package com.ralvadex.dm.lib.core.api;

import com.ralvadex.dm.lib.u.location.GeoPoint;

import g.a.v;

/**
 * Turns a geographic point into an address, delivered asynchronously.
 */
public interface AddressProvider {

    v<String> address(GeoPoint geoPoint);
}
