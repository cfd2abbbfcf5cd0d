/*
 * A length of time made of a unit and a whole number, read from JSON, with getters and a text
 * form.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Duration implements Serializable {

    @SerializedName("unit")
    private DurationUnit unit;

    /**
     * Both fields are nullable wrappers, so a missing key leaves null rather than zero or NONE.
     */
    @SerializedName("value")
    private Integer value;

    public DurationUnit getUnit() {
        return unit;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Duration {");
        builder.append("unit='").append(getUnit()).append("'");
        builder.append(", value='").append(getValue()).append("'");
        return builder.toString();
    }
}
