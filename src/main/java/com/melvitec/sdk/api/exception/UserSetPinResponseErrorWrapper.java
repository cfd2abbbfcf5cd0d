package com.melvitec.sdk.api.exception;

import com.melvitec.sdk.model.UserSetPinResponseError;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Error body (409) of setting the PIN, filled by Gson from the "error" key.
 */
public class UserSetPinResponseErrorWrapper extends RemotoApiException {

    @SerializedName("error")
    private UserSetPinResponseError error;

    public UserSetPinResponseError getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(this.error, ((UserSetPinResponseErrorWrapper) o).error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(error);
    }

    @Override
    public String toString() {
        return "UserSetPinResponseErrorWrapper{error=" + error + "}";
    }
}
