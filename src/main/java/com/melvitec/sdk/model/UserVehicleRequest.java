package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Body of POST users/me/vehicles/{id}/users: the phone of the user to add.
 */
public class UserVehicleRequest implements Serializable {

    @SerializedName("phone")
    private String phone;

    public UserVehicleRequest() {
    }

    public UserVehicleRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "UserVehicleRequest {"
                + "phone='" + phone + "'"
                + "}";
    }
}
