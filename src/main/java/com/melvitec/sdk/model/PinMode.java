package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Tells the client whether PIN entry or PIN setup is required.
 */
public enum PinMode {
    /**    No need for setup    **/
    @SerializedName("None")NONE,
    /**    Need to input PIN    **/
    @SerializedName("SignIn")SIGN_IN,
    /**    Need to set PIN  **/
    @SerializedName("SignUp")SIGN_UP

}
