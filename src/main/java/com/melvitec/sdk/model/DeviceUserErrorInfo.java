package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class describes information about error of user of device
 */
public class DeviceUserErrorInfo extends ErrorInfo {

    //******** MEMBERS **********

    @SerializedName(value = "code")
    private DeviceUserErrorCode code;

    //******** METHODS **********

    /**
     * Returns information about error code
     * @return error code
     */
    public DeviceUserErrorCode getCode() {
        // An unrecognised code string deserializes to null rather than throwing an exception.
        return code;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The message getter comes from ErrorInfo, and the code is the typed value added by this
        // subclass.
        return "DeviceUserErrorInfo {" +
                "message='" + getMessage() + '\'' +
                ", code='" + getCode() + '\'' +
                '}';
    }
}
