/*
 * One consent as the JSON reports it: its type, a default value and a current value. Only the
 * current value can be changed after parsing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExplicitConsent implements Serializable {

    @SerializedName("name")
    private ExplicitConsentType name;

    /**
     * setValue changes only value and leaves defaultValue as it was parsed, so the two can differ
     * after a change.
     */
    @SerializedName("defaultValue")
    private Boolean defaultValue;

    @SerializedName("value")
    private Boolean value;

    public ExplicitConsentType getName() {
        return name;
    }

    public Boolean getDefaultValue() {
        return defaultValue;
    }

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExplicitConsent {");
        builder.append("name='").append(getName()).append("'");
        builder.append(", value='").append(getValue()).append("'");
        builder.append(", defaultValue='").append(getDefaultValue()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
