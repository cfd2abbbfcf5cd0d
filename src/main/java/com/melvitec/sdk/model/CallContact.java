/*
 * Read-only contact for a call, with a dealer id, dealer name and phone read from matching JSON
 * keys. It does not override equals or hashCode, so two contacts compare by identity only, even
 * with identical fields.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallContact implements Serializable {
    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("dealerName")
    private String dealerName;

    @SerializedName("phone")
    private String phone;

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "CallContact {"
                + "dealerId='" + getDealerId() + "'"
                + ", dealerName='" + getDealerName() + "'"
                + ", phone='" + getPhone() + "'"
                + "}";
    }
}
