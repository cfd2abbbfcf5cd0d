/*
 * Carries the phone, first name, last name, national sales company id and dealer id, each under
 * its JSON key. With no setters and no constructor taking arguments, values arrive only through
 * deserialization and otherwise stay null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * SDK model
 */
public class UserCreationPreliminaryRequest implements Serializable {

    @SerializedName("phone")
    private String phone;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;
    @SerializedName("dealerId")
    private String dealerId;

    public String getDealerId() {
        return dealerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNationalSalesCompanyId() {
        return nationalSalesCompanyId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Prints every field, phone and names included, so logging this request records them.
     */
    @Override
    public String toString() {
        return "UserCreationPreliminaryRequest {" +
                "phone='" + getPhone() +
                "', firstName='" + getFirstName() +
                "', lastName='" + getLastName() +
                "', nationalSalesCompanyId='" + getNationalSalesCompanyId() +
                "', dealerId='" + getDealerId() +
                "'}";
    }
}
