package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Which row of indicators the remote control screen shows.
 */
public enum RemoteCarControlRowIndicator {
    @SerializedName("None") NONE,
    @SerializedName("Doors") DOORS,
    @SerializedName("Windows") WINDOWS
}
