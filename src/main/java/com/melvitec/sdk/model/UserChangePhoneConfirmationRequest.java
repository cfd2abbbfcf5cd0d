/*
 * Carries the otp value and its otpToken, serialized under the JSON keys of the same names.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserChangePhoneConfirmationRequest implements Serializable {
    @SerializedName("otp")
    private String otp;
    @SerializedName("otpToken")
    private String otpToken;

    public UserChangePhoneConfirmationRequest() {
    }

    public String getOtp() {
        return otp;
    }

    public String getOtpToken() {
        return otpToken;
    }

    /**
     * Prints the otp value itself, so logging this request records it.
     */
    @Override
    public String toString() {
        return "UserChangePhoneConfirmationRequest {" +
                "otp='" + getOtp() +
                "', otpToken='" + getOtpToken() +
                "'}";
    }

    public UserChangePhoneConfirmationRequest(String otp, String otpToken) {
        this.otp = otp;
        this.otpToken = otpToken;
    }
}
