/*
 * Binds the services "myRequests" switch from JSON; getMyRequests returns null, not false, when
 * the key is absent.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicesProperties implements Serializable {

    @SerializedName("myRequests")
    private Boolean myRequests;

    public ServicesProperties() {
    }

    public Boolean getMyRequests() {
        return myRequests;
    }
}
