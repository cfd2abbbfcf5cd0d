/*
 * PaymentProfileUpdate holds a person's first, middle and last name and an address, under the JSON
 * keys in the annotations. It is the base that PaymentProfileWithMetadata extends with extra
 * fields.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentProfileUpdate implements Serializable {
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("address")
    private String address;

    /**
     * A public no-argument constructor leaves every field null. With no setters, Gson
     * deserialization is what fills the fields, since Gson sets private fields directly.
     */
    public PaymentProfileUpdate() {
    }

    public String getAddress() {
        return address;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    /**
     * The printed field order is first, middle and last name, then address. A null value prints as
     * 'null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentProfileUpdate {");

        sb.append("firstName='").append(getFirstName()).append("', ");
        sb.append("middleName='").append(getMiddleName()).append("', ");
        sb.append("lastName='").append(getLastName()).append("', ");
        sb.append("address='").append(getAddress()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
