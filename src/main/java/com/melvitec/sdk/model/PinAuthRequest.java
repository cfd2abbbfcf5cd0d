/*
 * PinAuthRequest carries a phone number, a PIN and a session token under the annotated keys. It
 * can be built empty or from all three values at once.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinAuthRequest implements Serializable {
    @SerializedName("phone")
    private String phone;
    @SerializedName("pin")
    private String pin;
    @SerializedName("sessionToken")
    private String sessionToken;

    /**
     * Gson uses this no-argument constructor, which leaves all three fields null until
     * deserialization fills them.
     */
    public PinAuthRequest() {
    }

    public String getPin() {
        return pin;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PinAuthRequest {");

        sb.append("phone='").append(getPhone()).append("', ");
        sb.append("pin='").append(getPin()).append("', ");
        sb.append("sessionToken='").append(getSessionToken()).append("'");

        sb.append("}");

        return sb.toString();
    }

    /**
     * This sets all three fields in one call, with no checks, so null values are stored as given.
     */
    public PinAuthRequest(String phone, String pin, String sessionToken) {
        this.phone = phone;
        this.pin = pin;
        this.sessionToken = sessionToken;
    }
}
