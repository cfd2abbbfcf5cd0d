/*
 * Enumerates the three configuration states, each read from and written to JSON under its
 * annotated PascalCase name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Device current configuration state
 */

public enum DeviceConfigurationState {
    @SerializedName("Configured")
    CONFIGURED, 
    @SerializedName("NeedConfiguration")
    NEED_CONFIGURATION, 
    @SerializedName("ConfigurationInProcess")
    CONFIGURATION_IN_PROCESS
}
