/*
 * A consent type paired with a new value. It is filled either by setters after the no-argument
 * constructor or by the two-argument constructor, and ExplicitConsentRequest carries lists of
 * these.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExplicitConsentEdit implements Serializable {

    /**
     * This has the same type as ExplicitConsent's name, so an edit can be built from a reported
     * consent by copying its name and value.
     */
    @SerializedName("name")
    private ExplicitConsentType name;

    @SerializedName("value")
    private Boolean value;

    public ExplicitConsentEdit() {
    }

    public ExplicitConsentType getName() {
        return name;
    }

    public Boolean getValue() {
        return value;
    }

    public void setName(ExplicitConsentType name) {
        this.name = name;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExplicitConsentEdit {");
        builder.append("name='").append(getName()).append("'");
        builder.append(", value='").append(getValue()).append("'");
        builder.append("}");
        return builder.toString();
    }

    public ExplicitConsentEdit(ExplicitConsentType name, Boolean value) {
        this.name = name;
        this.value = value;
    }
}
