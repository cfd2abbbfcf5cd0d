/*
 * Holds the new phone number for a phone change request, under the JSON key phone.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserChangePhoneRequest implements Serializable {
    @SerializedName("phone")
    private String phone;

    public UserChangePhoneRequest() {
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "UserChangePhoneRequest {" +
                "phone='" + getPhone() +
                "'}";
    }

    /**
     * Stores the number as given, with no format or null check.
     */
    public UserChangePhoneRequest(String phone) {
        this.phone = phone;
    }
}
