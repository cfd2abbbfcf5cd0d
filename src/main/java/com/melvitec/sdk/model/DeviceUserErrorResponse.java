package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class describes response containing an error of user of device
 */
public class DeviceUserErrorResponse implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "error")
    private DeviceUserErrorInfo error;

    //******** METHODS **********

    /**
     * Returns information about error
     * @return error
     */
    public DeviceUserErrorInfo getError() {
        // This is null when the body has no error key, so a response that parses successfully does
        // not mean an error is present.
        return error;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The error prints through its own toString, which includes both the message and the code.
        return "DeviceUserErrorResponse {" +
                "error='" + getError() + '\'' +
                '}';
    }
}
