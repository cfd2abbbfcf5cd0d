/*
 * One-time-password sign-in request with the phone, OTP token, OTP code and the ids of the
 * accepted EULA and privacy policy.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@SuppressWarnings("unused")
@Getter @NoArgsConstructor @AllArgsConstructor
public class OtpAuthRequest implements Serializable {

    /**
     * The all-args constructor takes five strings in field order, so reordering the fields would
     * swap arguments at every call site without a compile error.
     */
    @SerializedName("phone")
    private String phone;

    @SerializedName("otpToken")
    private String otpToken;

    @SerializedName("otp")
    private String otp;

    @SerializedName("eulaId")
    private String eulaId;

    @SerializedName("privacyPolicyId")
    private String privacyPolicyId;

    @Override
    public String toString() {
        return "OtpAuthRequest {phone='" + getPhone() + "', otpToken='" + getOtpToken() + "', otp='" + getOtp()
                + "', eulaId='" + getEulaId() + "', privacyPolicyId='" + getPrivacyPolicyId() + "'}";
    }

}
