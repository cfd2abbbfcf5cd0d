/*
 * Activation state returned on start. It inherits status, dates and canBeContinued from
 * ActivationInfo and adds the device number.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ActivationStartInfo extends ActivationInfo {
    @SerializedName("deviceNumber")
    private String deviceNumber;

    public String getDeviceNumber() {
        return this.deviceNumber;
    }

    /**
     * Lists the parent's fields by hand, so a field added to ActivationInfo must also be added
     * here before it is printed.
     */
    @Override
    public String toString() {
        return "ActivationStartInfo {status='" + this.getStatus() + "', startDate='" + this.getStartDate() + "', endDate='" + this.getEndDate() + "', canBeContinued='" + this.getCanBeContinued() + "', deviceNumber='" + this.getDeviceNumber() + "'}";
    }
}
