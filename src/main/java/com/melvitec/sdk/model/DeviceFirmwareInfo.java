/*
 * Wraps a device's per-unit firmware details as a list read from the items key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceFirmwareInfo implements Serializable {
    /**
     * List units info
     */

    public List<DeviceFirmwareHardwareInfo> getItems() {
        return items;
    }

    /**
     * Null when the key is absent and an empty list when the JSON holds [], so callers must handle
     * both.
     */
    @SerializedName("items")
    private List<DeviceFirmwareHardwareInfo> items;

    @Override
    public String toString() {
        return "DeviceFirmwareInfo {" +
            "items='" + getItems() + '\'' +
            '}';
    }
}
