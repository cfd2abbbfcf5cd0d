/*
 * A mutable latitude and longitude pair that Gson reads and writes under the same key names, and
 * that callers may also build or change through its constructors and setters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Geographical coordinates
 */
public class Coordinate implements Serializable {
    /**
     * The values are boxed Doubles, so a missing key stays null instead of 0.0, and toString shows
     * that value as latitude='null'.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    /**
     * A no-argument constructor that Gson can call before it fills the two fields.
     */
    public Coordinate() {
    }

    public Coordinate(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Latitude
     * @return Double
     */
    public Double getLatitude() {

        return latitude;
    }

    /**
     * Longitude
     * @return Double
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(
            Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Coordinate {");
        sb.append("latitude='").append(getLatitude()).append("'");
        sb.append(", longitude='").append(getLongitude()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
