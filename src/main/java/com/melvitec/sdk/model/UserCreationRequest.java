/*
 * Pairs a phone number with a national sales company id, serialized under phone and
 * nationalSalesCompanyId.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCreationRequest implements Serializable {
    @SerializedName("phone")
    private String phone;
    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

    public UserCreationRequest() {
    }

    public String getNationalSalesCompanyId() {
        return nationalSalesCompanyId;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "UserCreationRequest {" +
                "phone='" + getPhone() +
                "', nationalSalesCompanyId='" + getNationalSalesCompanyId() +
                "'}";
    }

    /**
     * Takes phone first, then the company id; both strings are stored unchecked, and by default
     * Gson leaves a null one out of its output.
     */
    public UserCreationRequest(String phone, String nationalSalesCompanyId) {
        this.phone = phone;
        this.nationalSalesCompanyId = nationalSalesCompanyId;
    }
}
