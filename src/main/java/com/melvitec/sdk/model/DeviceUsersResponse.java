package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Class describes response containing an information about users of device
 */
public class DeviceUsersResponse implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "users")
    private List<DeviceUsersItem> users;

    //******** METHODS **********

    /**
     * Returns information about device users
     * @return users
     */
    public List<DeviceUsersItem> getUsers() {
        // The list can be null when the key is absent; an empty list means the server sent no
        // users.
        return users;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Each DeviceUsersItem prints through its own toString inside the brackets of the list.
        return "DeviceUsersResponse {" +
                "users='" + getUsers() + '\'' +
                '}';
    }
}
