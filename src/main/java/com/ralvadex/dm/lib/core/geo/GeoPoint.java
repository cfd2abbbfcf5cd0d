package com.ralvadex.dm.lib.core.geo;

import com.melvitec.sdk.model.Coordinate;

/**
 * A point on the map in degrees. The fields are read directly as well as through the getters.
 */
public class GeoPoint {

    public double latitude;
    public double longitude;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The SDK's coordinate (and its Location and DirectionLocation); both parts must be set.
     */
    public GeoPoint(Coordinate coordinate) {
        this(coordinate.getLatitude(), coordinate.getLongitude());
    }

    /**
     * The point as a map position.
     */
    public com.mapbox.mapboxsdk.geometry.LatLng getPoint() {
        return new com.mapbox.mapboxsdk.geometry.LatLng(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
