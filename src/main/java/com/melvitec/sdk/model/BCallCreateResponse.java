/*
 * Carries the phone number Gson reads from the "phone" key, with value equality on that single
 * field, so two responses with the same phone compare equal.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BCallCreateResponse implements Serializable {
    @SerializedName("phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BCallCreateResponse that = (BCallCreateResponse) o;

        // Null-safe comparison: two responses that both lack a phone are equal, while a null phone
        // and a non-null phone are not.
        return phone != null ? phone.equals(that.phone) : that.phone == null;
    }

    @Override
    public int hashCode() {
        // A null phone hashes to 0, which matches equals treating two nulls as equal.
        return phone != null ? phone.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BCallCreateResponse{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
