/*
 * Groups the per-field profile settings parsed from the nested JSON objects plateNumber,
 * birthDate, gender and email. Each member stays null when its object is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileSettings implements Serializable {

    @SerializedName("plateNumber")
    private PlateNumberSettings plateNumber;

    @SerializedName("birthDate")
    private BirthDateSettings birthDate;

    /**
     * The JSON key is "gender" while the field and getter use genderSettings; renaming the field
     * keeps parsing working, but changing the annotation does not.
     */
    @SerializedName("gender")
    private GenderSettings genderSettings;

    @SerializedName("email")
    private EmailSettings emailSettings;

    public BirthDateSettings getBirthDate() {
        return birthDate;
    }

    public GenderSettings getGenderSettings() {
        return genderSettings;
    }

    public PlateNumberSettings getPlateNumber() {
        return plateNumber;
    }

    @Override
    public String toString() {
        return "ProfileSettings{" +
                "plateNumber=" + plateNumber +
                ", birthDate=" + birthDate +
                ", emailSettings=" + emailSettings +
                '}';
    }
}
