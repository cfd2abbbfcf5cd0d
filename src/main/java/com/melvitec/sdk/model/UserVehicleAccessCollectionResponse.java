package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class UserVehicleAccessCollectionResponse implements Serializable {

    @SerializedName("users")
    private List<UserVehicleAccess> users;

    public List<UserVehicleAccess> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        return "UserVehicleAccessCollectionResponse {"
                + "users='" + users + "'"
                + "}";
    }
}
