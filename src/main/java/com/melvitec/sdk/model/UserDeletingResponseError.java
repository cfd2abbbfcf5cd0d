/*
 * Exception type holding the user deletion error code read from the "code" key; it is null when
 * that key is missing or holds an unlisted string.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

public class UserDeletingResponseError extends RemotoApiException {
    @SerializedName("code")
    private UserDeletingErrorCode code;

    public UserDeletingErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UserDeletingResponseError {" +
                "code='" + getCode() +
                "'}";
    }
}
