/*
 * Exception type whose code Gson reads from the "code" key of an error body; getCode returns null
 * when the key is absent or holds a string that is not a listed constant.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

public class UserChangePhoneConfirmationResponseError extends RemotoApiException {
    @SerializedName("code")
    private UserChangePhoneConfirmationErrorCode code;

    public UserChangePhoneConfirmationErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UserChangePhoneConfirmationResponseError {" +
                "code='" + getCode() +
                "'}";
    }
}
