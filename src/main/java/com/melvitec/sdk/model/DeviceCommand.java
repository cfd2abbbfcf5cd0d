/*
 * Wraps a single command type for a device request, serialized by Gson under the key commandType.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceCommand implements Serializable {
    /**
     * Command type
     */


    public DeviceCommandType getCommandType() {
        return commandType;
    }

    @SerializedName("commandType")
    private DeviceCommandType commandType;



    public DeviceCommand() {
    }

    /*
     * All args constructor
     *
     */
    public DeviceCommand(final DeviceCommandType commandType) {
        // The value is stored as given, including null, and Gson leaves a null field out of the
        // JSON it writes by default.
        this.commandType = commandType;
    }

    @Override
    public String toString() {
        return "DeviceCommand {" +
            "commandType='" + getCommandType() + '\'' +
            '}';
    }
}
