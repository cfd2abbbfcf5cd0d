package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * An exception type that Gson can also fill, carrying the OTP error code.
 */
@SuppressWarnings("unused")
@Getter
public class OtpAuthResponseError extends RemotoApiException {

    @SerializedName("code")
    private OtpAuthErrorCode code;

    /** Written out (as Lombok would make it) so that Kotlin callers see it too. */
    public OtpAuthErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "OtpAuthResponseError {code='" + getCode() + "'}";
    }

}
