/*
 * Names the commands that can be sent to a device; Gson writes and reads each constant as the
 * string in its @SerializedName, for example LOCK as Lock.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Command type
 */

public enum DeviceCommandType {
    /**
     * UNKNOWN is an ordinary constant mapped to the string Unknown, so a string outside this list
     * still becomes null, not UNKNOWN.
     */
    @SerializedName("Unknown")
    UNKNOWN, 
    @SerializedName("StartEngine")
    START_ENGINE, 
    @SerializedName("StopEngine")
    STOP_ENGINE, 
    @SerializedName("Blink")
    BLINK, 
    @SerializedName("TrunkLock")
    TRUNK_LOCK, 
    @SerializedName("TrunkUnlock")
    TRUNK_UNLOCK, 
    @SerializedName("Lock")
    LOCK, 
    @SerializedName("Unlock")
    UNLOCK
}
