/*
 * Successful OTP sign-in result: Gson fills the session token, an OTP operation ticket and the
 * UserActions object from keys of the same names, and callers read them through getters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class OtpAuthResponseSuccess implements Serializable {

    @SerializedName("sessionToken")
    private String sessionToken;

    @SerializedName("otpOperationTicket")
    private String otpOperationTicket;

    @SerializedName("actions")
    private UserActions actions;

    @Override
    public String toString() {
        return "OtpAuthResponseSuccess {sessionToken='" + getSessionToken() + "', otpOperationTicket='"
                + getOtpOperationTicket() + "', actions='" + getActions() + "'}";
    }

}
