/*
 * Lists the firmware update states, read and written by Gson under their PascalCase annotation
 * names.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Firmware update status
 */

public enum DeviceFirmwareUpdateStatus {
    @SerializedName("Unknown")
    UNKNOWN, 
    @SerializedName("Done")
    DONE, 
    @SerializedName("Updating")
    UPDATING, 
    @SerializedName("Failed")
    FAILED
}
