package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Valet mode: on or off, the speed limit and the place it was turned on.
 */
public class ValetModeSettings implements Serializable {

    @SerializedName("active")
    private Boolean active;

    @SerializedName("speedLimit")
    private Integer speedLimit;

    @SerializedName("position")
    private GeoLocation position;

    public ValetModeSettings() {
    }

    public ValetModeSettings(Boolean active, Integer speedLimit, GeoLocation position) {
        this.active = active;
        this.speedLimit = speedLimit;
        this.position = position;
    }

    public Boolean getActive() {
        return active;
    }

    public Integer getSpeedLimit() {
        return speedLimit;
    }

    public GeoLocation getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "ValetModeSettings {"
                + "active='" + active + "'"
                + ", speedLimit='" + speedLimit + "'"
                + ", position='" + position + "'"
                + "}";
    }
}
