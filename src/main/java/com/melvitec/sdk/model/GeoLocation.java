/*
 * A latitude and longitude pair held as boxed Doubles. It can be built empty for Gson, or directly
 * with both values.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoLocation implements Serializable {
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    /**
     * Leaves both coordinates null until Gson or reflection fills them.
     */
    public GeoLocation() {
    }

    /**
     * Gets latitude
     * @return latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Gets longitude
     * @return longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "GeoLocation {" +
               "latitude='" + getLatitude() + "'" +
               ", longitude='" + getLongitude() + "'" +
               '}';
    }

    /**
     * Either argument may be null, since the fields are boxed; toString then prints 'null' for it.
     */
    public GeoLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
