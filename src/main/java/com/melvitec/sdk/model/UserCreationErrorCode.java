/*
 * Two user creation error codes, NONE and LOCKED, each bound to its JSON string.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum UserCreationErrorCode {
    @SerializedName("None") NONE,
    @SerializedName("Locked") LOCKED
}
