package com.ralvadex.dm.lib.core.model;

import com.melvitec.sdk.model.GeoLocation;
import com.ralvadex.dm.lib.core.geo.GeoPoint;

import io.reactivex.functions.Predicate;

/**
 * The user's position as LocationRepository reports it: a point, or EMPTY when none is known.
 * Callers compare with EMPTY by reference (DEFAULT and UNKNOWN are the same instance), so a lookup
 * that fails or is switched off still gives a value and the search goes on without a position.
 */
public final class Location2 {

    public static final Location2 EMPTY = new Location2(null);
    public static final Location2 DEFAULT = EMPTY;
    public static final Location2 UNKNOWN = EMPTY;

    /**
     * Passes every location but EMPTY.
     */
    public static final Predicate<Location2> HAS_VALUE = location -> location.point != null;

    private final GeoPoint point;

    public Location2(GeoPoint point) {
        this.point = point;
    }

    /**
     * The point, or null for EMPTY.
     */
    public GeoPoint getPoint() {
        return point;
    }

    public GeoPoint getGeoPoint() {
        return point;
    }

    public GeoPoint getLatLng() {
        return point;
    }

    public GeoPoint getCoordinates() {
        return point;
    }

    /**
     * The point as the backend takes it; EMPTY gives a GeoLocation with both values null, which
     * searches without a position.
     */
    public GeoLocation toGeoLocation() {
        if (point == null) {
            return new GeoLocation();
        }
        return new GeoLocation(point.getLatitude(), point.getLongitude());
    }

    public GeoLocation getGeoLocation() {
        return toGeoLocation();
    }

    public GeoLocation getPosition() {
        return toGeoLocation();
    }

    public GeoLocation getValue() {
        return toGeoLocation();
    }

    @Override
    public String toString() {
        return point == null ? "Location2 {EMPTY}" : "Location2 {" + point.getLatitude() + ", " + point.getLongitude() + "}";
    }
}
