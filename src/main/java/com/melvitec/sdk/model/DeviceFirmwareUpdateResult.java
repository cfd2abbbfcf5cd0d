/*
 * Collects the per-unit results of a firmware update check as a list under the items key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceFirmwareUpdateResult implements Serializable {
    /**
     * List units update info
     */

    public List<DeviceFirmwareUpdateHardwareInfo> getItems() {
        return items;
    }

    /**
     * The getter returns this same list, so changes made through it alter the object.
     */
    @SerializedName("items")
    private List<DeviceFirmwareUpdateHardwareInfo> items;

    @Override
    public String toString() {
        return "DeviceFirmwareUpdateResult {" +
            "items='" + getItems() + '\'' +
            '}';
    }
}
