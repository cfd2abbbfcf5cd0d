package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Enum that contains possible statuses of device
 */
public enum DeviceStatus {
    /**
     * Gson maps the JSON string Online or Offline to these constants by exact spelling; any other
     * value becomes null.
     */
    @SerializedName(value = "Offline")
    OFFLINE,
    @SerializedName(value = "Online")
    ONLINE
}
