package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A user who may use a vehicle, and how.
 */
public class UserVehicleAccess implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("phone")
    private String phone;

    @SerializedName("login")
    private String login;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("image")
    private ImageInfo image;

    @SerializedName("accessType")
    private VehicleAccessType accessType;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogin() {
        return login;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public ImageInfo getImage() {
        return image;
    }

    public VehicleAccessType getAccessType() {
        return accessType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((UserVehicleAccess) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
    /**
     * Same as getPhone.
     */
    public String getPhoneNumber() {
        return phone;
    }

    @Override
    public String toString() {
        return "UserVehicleAccess {"
                + "id='" + id + "'"
                + ", phone='" + phone + "'"
                + ", login='" + login + "'"
                + ", firstName='" + firstName + "'"
                + ", lastName='" + lastName + "'"
                + ", image='" + image + "'"
                + ", accessType='" + accessType + "'"
                + "}";
    }
}
