/*
 * A HistoryItem with one Coordinate location. Its toString prints only that location, not the
 * inherited fields.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class HistoryItemParking extends HistoryItem {
    @SerializedName("location")
    private Coordinate location;

    /**
     * Gets location
     * @return location
     */
    public Coordinate getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "HistoryItemParking {" +
               "location='" + getLocation() + "'" +
               '}';
    }
}
