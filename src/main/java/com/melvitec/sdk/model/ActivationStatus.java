/*
 * The activation status values Gson reads from the JSON status field of ActivationInfo.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ActivationStatus {
    @SerializedName("EngineShouldBeOff")
    ENGINE_SHOULD_BE_OFF,
    @SerializedName("EngineShouldBeOn")
    ENGINE_SHOULD_BE_ON,
    @SerializedName("Activated")
    ACTIVATED
}
