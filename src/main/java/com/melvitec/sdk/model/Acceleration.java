package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Acceleration the device measured along its three axes.
 */
public class Acceleration implements Serializable {

    @SerializedName("x")
    private Double x;

    @SerializedName("y")
    private Double y;

    @SerializedName("z")
    private Double z;

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Double getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "Acceleration {"
                + "x='" + x + "'"
                + ", y='" + y + "'"
                + ", z='" + z + "'"
                + "}";
    }
}
