/*
 * A named feature with a description, read from JSON, with getters and a text form.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feature implements Serializable {

    /**
     * FeatureList holds these, and FeatureSelection carries a feature name of the same string kind
     * together with an availability level.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Feature {");
        builder.append("name='").append(getName()).append("'");
        builder.append(", description='").append(getDescription()).append("'");
        return builder.toString();
    }
}
