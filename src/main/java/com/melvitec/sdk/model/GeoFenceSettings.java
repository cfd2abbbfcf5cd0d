/*
 * Geofence settings with enabled and editable flags and a polygon of Coordinate points. Gson can
 * build an instance through the empty constructor, while code that builds settings by hand uses
 * the three-argument one.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GeoFenceSettings implements Serializable {
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("editable")
    private Boolean editable;
    @SerializedName("polygon")
    private List<Coordinate> polygon;

    /**
     * Leaves all three fields null. Gson uses this no-argument constructor when it creates an
     * instance.
     */
    public GeoFenceSettings() {
    }

    /**
     * Gets polygon
     * @return polygon
     */
    public List<Coordinate> getPolygon() {
        return polygon;
    }

    /**
     * Gets editable
     * @return editable
     */
    public Boolean getEditable() {
        return editable;
    }

    /**
     * Gets enabled
     * @return enabled
     */
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "GeoFenceSettings {" +
               "enabled='" + getEnabled() + "'" +
               ", editable='" + getEditable() + "'" +
               ", polygon='" + getPolygon() + "'" +
               '}';
    }

    /**
     * Stores the given list reference as it is, so later changes to the caller's list show up in
     * getPolygon.
     */
    public GeoFenceSettings(Boolean enabled, Boolean editable, List<Coordinate> polygon) {
        this.enabled = enabled;
        this.editable = editable;
        this.polygon = polygon;
    }
}
