/*
 * Wraps the list of Location points that Gson reads from the "points" key. The getter hands back
 * that list itself, and toString prints it inside quotes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedPath implements Serializable {
    @SerializedName("points")
    private List<Location> points;

    /**
     * Gets points
     * @return points
     */
    public List<Location> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "FeedPath {" +
               "points='" + getPoints() + "'" +
               '}';
    }
}
