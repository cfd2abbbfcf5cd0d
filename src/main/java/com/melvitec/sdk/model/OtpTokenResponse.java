/*
 * Reply to an OTP token request with the token, its "ttl" and a "retryAvailableIn" value; both
 * numbers are boxed Integers, so a missing key reads as null, not zero.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class OtpTokenResponse implements Serializable {

    @SerializedName("otpToken")
    private String otpToken;

    @SerializedName("ttl")
    private Integer ttl;

    @SerializedName("retryAvailableIn")
    private Integer retryAvailableIn;

    @Override
    public String toString() {
        return "OtpTokenResponse {otpToken='" + getOtpToken() + "', ttl='" + getTtl() + "', retryAvailableIn='"
                + getRetryAvailableIn() + "'}";
    }

}
