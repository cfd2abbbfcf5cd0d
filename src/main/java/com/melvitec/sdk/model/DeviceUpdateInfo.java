package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class describes information about update of device
 */
public class DeviceUpdateInfo implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "mileage")
    private Integer mileage;

    //******** METHODS **********

    /**
     * Returns information about mileage
     * @return mileage
     */
    public Integer getMileage() {
        // Mileage is the only field this update carries, and a null value leaves it out of the
        // request body.
        return mileage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "DeviceUpdateInfo {" +
                "mileage='" + getMileage() + '\'' +
                '}';
    }

}
