/*
 * Holds one boxed enabled flag for subscription-related settings. Equality is by value, so two
 * settings with the same flag, including both null, are equal and hash alike.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Описывает настройки связанные с подпиской.
 */
public class MembershipSettings {
    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class check keeps a subclass instance from equalling this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MembershipSettings that = (MembershipSettings) o;
        return Objects.equals(enabled, that.enabled);
    }

    public MembershipSettings() {
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the flag in an array: null gives 31, and Boolean.TRUE gives 31 * 1 +
        // 1231 = 1262.
        return Objects.hash(enabled);
    }

    @Override
    public String toString() {
        return "MembershipSettings{" + "enabled=" + enabled + '}';
    }

    public MembershipSettings(Boolean enabled) {
        this.enabled = enabled;
    }
}
