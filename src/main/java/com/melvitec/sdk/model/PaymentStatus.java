package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wire values are the SerializedName strings. An unknown string deserializes to null in Gson
 * rather than throwing.
 */
public enum PaymentStatus {
    /**     Payment in process   **/
    @SerializedName("InProcess")IN_PROCESS,
    /**     Payment succeeded    **/
    @SerializedName("Succeeded")SUCCEEDED,
    /**     Payment failed   **/
    @SerializedName("Failed")FAILED

}
