package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * NONE means no error. Other unknown wire strings deserialize to null in Gson.
 */
public enum PinAuthErrorCode {
    @SerializedName("None")NONE,
    /**    Pin is not set   **/
    @SerializedName("PinNotSet")PIN_NOT_SET,
    /**    Account is locked    **/
    @SerializedName("Locked")LOCKED,
    /**    Pin is incorrect   **/
    @SerializedName("PinIncorrect")PIN_INCORRECT,
    /**    Session token is incorrect    **/
    @SerializedName("SessionTokenIncorrect")SESSION_TOKEN_INCORRECT

}
