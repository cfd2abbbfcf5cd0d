/*
 * Engine data as read from JSON: a type given as an ItemIdentification, power as a whole number
 * and volume as a decimal, with getters and a text form.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EngineInfo implements Serializable {

    @SerializedName("type")
    private ItemIdentification type;

    @SerializedName("power")
    private Integer power;

    /**
     * Volume is a Double while power is an Integer, so fractional volumes survive parsing; each is
     * null when omitted.
     */
    @SerializedName("volume")
    private Double volume;

    public Integer getPower() {
        return power;
    }

    public ItemIdentification getType() {
        return type;
    }

    public Double getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EngineInfo {");
        builder.append("type='").append(getType()).append("'");
        builder.append(", power='").append(getPower()).append("'");
        builder.append(", volume='").append(getVolume()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
