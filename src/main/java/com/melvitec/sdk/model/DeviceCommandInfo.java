package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Response describing one command and its outcome. Any field missing from the JSON stays null.
 */
public class DeviceCommandInfo implements Serializable {
    /**
     * ID of the command
     */

    public String getCommandId() {
        return commandId;
    }

    @SerializedName("commandId")
    private String commandId;

    /**
     * State of the command
     */

    public DeviceCommandState getCommandState() {
        return commandState;
    }

    @SerializedName("commandState")
    private DeviceCommandState commandState;

    /**
     * Returns null while no completion time has been reported.
     */
    public Instant getCompletedAt() {
        return completedAt;
    }

    /**
     * Stored as d_2. Gson needs a type adapter registered for d_2 to read or write this field.
     */
    @SerializedName("completedAt")
    private Instant completedAt;

    /**
     * Reason of failure if the command failed
     */

    public String getFailReason() {
        return failReason;
    }

    @SerializedName("failReason")
    private String failReason;

    /**
     * Support code
     */

    public String getSupportCode() {
        return supportCode;
    }

    @SerializedName("supportCode")
    private String supportCode;



    /**
     * Needed for deserialization. Every field stays null until it is set.
     */
    public DeviceCommandInfo() {
    }

    /*
     * All args constructor
     *
     */
    public DeviceCommandInfo(final String commandId, final DeviceCommandState commandState, final Instant completedAt,
            final String failReason, final String supportCode) {
        this.commandId = commandId;
        this.commandState = commandState;
        this.completedAt = completedAt;
        this.failReason = failReason;
        this.supportCode = supportCode;
    }

    @Override
    public String toString() {
        return "DeviceCommandInfo {" +
            "commandId='" + getCommandId() + '\'' +
            ", commandState='" + getCommandState() + '\'' +
            ", completedAt='" + getCompletedAt() + '\'' +
            ", failReason='" + getFailReason() + '\'' +
            ", supportCode='" + getSupportCode() + '\'' +
            '}';
    }
}
