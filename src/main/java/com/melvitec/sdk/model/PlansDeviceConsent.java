/*
 * Pairs a consent type with a Boolean choice, both read by Gson; value is the only field with a
 * setter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PlansDeviceConsent {
    @SerializedName("name")
    private ExplicitConsentType name;
    @SerializedName("value")
    private Boolean value;

    public ExplicitConsentType getName() {
        return name;
    }

    public Boolean getValue() {
        return value;
    }

    /**
     * value feeds equals and hashCode, so changing it while the object is in a hash-based set, or
     * is a map key, leaves it unfindable there.
     */
    public void setValue(Boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlansDeviceConsent that = (PlansDeviceConsent) o;
        // name is compared by reference and value by Objects.equals, so two consents with the same
        // name and null values are equal.
        return name == that.name &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        return "PlansDeviceConsent{" +
                "name=" + name +
                ", value=" + value +
                '}';
    }
}
