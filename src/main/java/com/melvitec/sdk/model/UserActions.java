/*
 * Groups seven nullable fields read from JSON: the Boolean flags setFirstName, setSurname,
 * setEmail, evinceVIN, haltRegistration and simActivationRequired, plus a PinMode value. The class
 * has no setters and no constructor with arguments, so every field stays null until Gson fills it
 * from a response, and callers must treat null as distinct from false.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserActions implements Serializable {
    /**
     * The "set" prefix belongs to the JSON key names, which is why the getters read
     * getSetFirstName, getSetSurname and getSetEmail.
     */
    @SerializedName("setFirstName")
    private Boolean setFirstName;
    @SerializedName("setSurname")
    private Boolean setSurname;
    @SerializedName("setEmail")
    private Boolean setEmail;
    @SerializedName("evinceVIN")
    private Boolean evinceVIN;
    @SerializedName("haltRegistration")
    private Boolean haltRegistration;
    @SerializedName("pinMode")
    private PinMode pinMode;
    @SerializedName("simActivationRequired")
    private Boolean simActivationRequired;

    public PinMode getPinMode() {
        return pinMode;
    }

    public Boolean getEvinceVIN() {
        return evinceVIN;
    }

    public Boolean getHaltRegistration() {
        return haltRegistration;
    }

    public Boolean getSetEmail() {
        return setEmail;
    }

    public Boolean getSetFirstName() {
        return setFirstName;
    }

    public Boolean getSetSurname() {
        return setSurname;
    }

    public Boolean getSimActivationRequired() {
        return simActivationRequired;
    }

    /**
     * The label printed for setEmail is isSetEmail, so log text and JSON key differ for that one
     * field.
     */
    @Override
    public String toString() {
        return "UserActions {" +
                "setFirstName='" + getSetFirstName() +
                "', setSurname='" + getSetSurname() +
                "', isSetEmail='" + getSetEmail() +
                "', evinceVIN='" + getEvinceVIN() +
                "', haltRegistration='" + getHaltRegistration() +
                "', pinMode='" + getPinMode() +
                "', simActivationRequired='" + getSimActivationRequired() +
                "'}";
    }
}
