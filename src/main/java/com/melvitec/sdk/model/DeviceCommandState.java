/*
 * Lists the states a device command can be in; @SerializedName maps each to the PascalCase string
 * the JSON uses in place of the Java constant name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * State of the command
 */

public enum DeviceCommandState {
    /**
     * A JSON string that matches none of these annotation values is read by Gson's enum adapter as
     * null, not as an error.
     */
    @SerializedName("ServerProcessing")
    SERVER_PROCESSING, 
    @SerializedName("DeviceProcessing")
    DEVICE_PROCESSING, 
    @SerializedName("DeviceSuccess")
    DEVICE_SUCCESS, 
    @SerializedName("DeviceFail")
    DEVICE_FAIL, 
    @SerializedName("RejectedByServer")
    REJECTED_BY_SERVER, 
    @SerializedName("ServerFail")
    SERVER_FAIL
}
