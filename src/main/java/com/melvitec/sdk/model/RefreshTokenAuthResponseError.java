package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.melvitec.sdk.api.exception.RemotoApiException;

/**
 * 409 body of PUT users/token.
 */
public class RefreshTokenAuthResponseError extends RemotoApiException {

    @SerializedName("code")
    private BaseErrorCode code;

    public BaseErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "RefreshTokenAuthResponseError {"
                + "code='" + code + "'"
                + "}";
    }
}
