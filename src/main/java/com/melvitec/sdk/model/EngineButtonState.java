/*
 * Engine button states read from JSON, with UNAVAILABLE as a third value beside ON and OFF.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum EngineButtonState {

    @SerializedName("Unavailable")
    UNAVAILABLE, @SerializedName("On")
    ON, @SerializedName("Off")
    OFF
}
