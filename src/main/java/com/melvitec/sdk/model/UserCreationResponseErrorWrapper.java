/*
 * Exception type whose "error" key nests a UserCreationResponseError; getError returns null if the
 * body has no such key.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

public class UserCreationResponseErrorWrapper extends RemotoApiException {
    @SerializedName("error")
    private UserCreationResponseError error;

    public UserCreationResponseError getError() {
        return error;
    }
}
