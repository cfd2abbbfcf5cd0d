/*
 * Request body for submitting a card. Its five fields are write-only: they are set through setters
 * and serialized by Gson under their JSON key names. With no getters, the values leave the object
 * only through Gson, equals/hashCode and toString.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BonusCardItemRequest {

    /**
     * Gson leaves null fields out when serializing unless its instance is built with
     * serializeNulls, so any setter that is never called produces no key.
     */
    @SerializedName("number")
    private String number;
    @SerializedName("ownerFirstName")
    private String ownerFirstName;
    @SerializedName("ownerMiddleName")
    private String ownerMiddleName;
    @SerializedName("ownerSurname")
    private String ownerSurname;
    @SerializedName("pin")
    private String pin;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOwnerFirstName(String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
    }

    public void setOwnerMiddleName(String ownerMiddleName) {
        this.ownerMiddleName = ownerMiddleName;
    }

    public void setOwnerSurname(String ownerSurname) {
        this.ownerSurname = ownerSurname;
    }

    public void setPin(String pin) {
        this.pin = pin;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BonusCardItemRequest request = (BonusCardItemRequest) o;
        // All five fields must match under Objects.equals, so two fresh requests with nothing set
        // are equal.
        return Objects.equals(number, request.number) &&
                Objects.equals(ownerFirstName, request.ownerFirstName) &&
                Objects.equals(ownerMiddleName, request.ownerMiddleName) &&
                Objects.equals(ownerSurname, request.ownerSurname) &&
                Objects.equals(pin, request.pin);
    }

    @Override
    public int hashCode() {

        // Uses the same fields as equals to keep the hash contract; with every field null,
        // Objects.hash gives 31^5 = 28629151.
        return Objects.hash(number, ownerFirstName, ownerMiddleName, ownerSurname, pin);
    }

    @Override
    public String toString() {
        return "BonusCardItemRequest{" +
                "number='" + number + '\'' +
                ", ownerFirstName='" + ownerFirstName + '\'' +
                ", ownerMiddleName='" + ownerMiddleName + '\'' +
                ", ownerSurname='" + ownerSurname + '\'' +
                ", pin='" + pin + '\'' +
                '}';
    }
}
