/*
 * Pairs one marketing preference type with a boxed on/off value. The no-argument constructor
 * serves deserialization, the two-argument one builds a setting to send, and only the value can
 * change afterwards.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketingPreferenceSettings implements Serializable {


    @SerializedName("name")
    private MarketingPreferenceType name;
    @SerializedName("value")
    private Boolean value;

    public MarketingPreferenceType getName() {
        return name;
    }

    public Boolean getValue() {
        return value;
    }

    /**
     * Accepts null, which leaves the setting neither on nor off.
     */
    public void setValue(Boolean value) {
        this.value = value;
    }

    public MarketingPreferenceSettings() {
    }

    @Override
    public String toString() {
        return "MarketingPreferenceSettings {" + "name='" + getName() + '\'' +
                ", value='" + getValue() + '\'' + "}";
    }

    public MarketingPreferenceSettings(MarketingPreferenceType name, Boolean value) {
        this.name = name;
        this.value = value;
    }

}
