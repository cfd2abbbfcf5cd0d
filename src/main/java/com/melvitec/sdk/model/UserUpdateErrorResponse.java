package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.melvitec.sdk.api.exception.RemotoApiException;

/**
 * 409 body of PUT users/me.
 */
public class UserUpdateErrorResponse extends RemotoApiException {

    @SerializedName("error")
    private UserUpdateErrorInfo error;

    public UserUpdateErrorInfo getError() {
        return error;
    }

    @Override
    public String toString() {
        return "UserUpdateErrorResponse {"
                + "error='" + error + "'"
                + "}";
    }
}
