package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Body of PUT users/me: the fields of the profile the user may edit. It is written with nulls
 * kept, so a field left empty is cleared on the server. City and title go by id.
 */
public class UserUpdateInfo implements Serializable {

    @SerializedName("name")
    private final String name;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("email")
    private final String email;

    @SerializedName("birthDate")
    private final Instant birthDate;

    @SerializedName("sex")
    private final Boolean sex;

    @SerializedName("cityId")
    private final String cityId;

    @SerializedName("titleId")
    private final String titleId;

    @SerializedName("driverLicence")
    private final String driverLicence;

    @SerializedName("inn")
    private final String inn;

    @SerializedName("locale")
    private final String locale;

    public UserUpdateInfo(User user) {
        this.name = user.getName();
        this.lastName = user.getLastName();
        this.email = user.getEmail();
        this.birthDate = user.getBirthDate();
        this.sex = user.getSex();
        this.cityId = user.getCity() != null ? user.getCity().getId() : null;
        this.titleId = user.getTitle() != null ? user.getTitle().getId() : null;
        this.driverLicence = user.getDriverLicence();
        this.inn = user.getInn();
        this.locale = user.getLocale();
    }

    @Override
    public String toString() {
        return "UserUpdateInfo {name='" + name + "', lastName='" + lastName + "', email='" + email
                + "', birthDate='" + birthDate + "', sex='" + sex + "', cityId='" + cityId + "', titleId='"
                + titleId + "', driverLicence='" + driverLicence + "', inn='" + inn + "', locale='" + locale + "'}";
    }
}
