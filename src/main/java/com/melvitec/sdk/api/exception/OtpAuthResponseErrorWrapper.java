/*
 * Exception carrying an OTP authentication error that Gson fills from the JSON field named error;
 * equality, hashing and text all depend on that field alone.
 */
package com.melvitec.sdk.api.exception;

import com.melvitec.sdk.model.OtpAuthResponseError;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class OtpAuthResponseErrorWrapper extends RemotoApiException {

    @SerializedName("error")
    private OtpAuthResponseError error;

    public OtpAuthResponseError getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a subclass instance never equals this one, and the inherited
        // base exception and message play no part.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OtpAuthResponseErrorWrapper otpAuthRepsponseErrorWrapper = (OtpAuthResponseErrorWrapper) o;
        return Objects.equals(this.error, otpAuthRepsponseErrorWrapper.error);

    }

    @Override
    public int hashCode() {
        return Objects.hash(error);
    }

    @Override
    public String toString() {
        return "OtpAuthRepsponseErrorWrapper{error=" + error + "}";
    }
}
