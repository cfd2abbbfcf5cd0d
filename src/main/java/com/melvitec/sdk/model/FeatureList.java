/*
 * Wraps the JSON "items" array as a list of Feature.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeatureList implements Serializable {

    @SerializedName("items")
    private List<Feature> items;

    /**
     * Returns the stored list itself, not a copy; it is null when the key is missing.
     */
    public List<Feature> getItems() {
        return items;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FeatureList {");
        builder.append("items='").append(getItems()).append("'");
        return builder.toString();
    }
}
