package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model holding the Location points of a history route.
 */
public class HistoryPath implements Serializable {
    @SerializedName("points")
    private List<Location> points;

    /**
     * Gets points
     * @return points
     */
    public List<Location> getPoints() {
        return points;
    }

    /**
     * The same points under the name the history presenters read.
     */
    public List<Location> getLocations() {
        return points;
    }

    @Override
    public String toString() {
        return "HistoryPath {" +
               "points='" + getPoints() + "'" +
               '}';
    }
}
