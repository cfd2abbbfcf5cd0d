/*
 * Exception holding a phone-change request error that Gson fills from the JSON field named error;
 * its equality and text come from that field.
 */
package com.melvitec.sdk.api.exception;

import com.melvitec.sdk.model.UserChangePhoneResponseError;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserChangePhoneResponseErrorWrapper extends RemotoApiException {

    @SerializedName("error")
    private UserChangePhoneResponseError error;

    public UserChangePhoneResponseError getError() {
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
        UserChangePhoneResponseErrorWrapper userChangePhoneResponseErrorWrapper = (UserChangePhoneResponseErrorWrapper) o;
        // Only error is compared, so two instances with different base exceptions or messages are
        // still equal.
        return Objects.equals(this.error, userChangePhoneResponseErrorWrapper.error);

    }

    @Override
    public int hashCode() {
        return Objects.hash(error);
    }

    @Override
    public String toString() {
        return "UserChangePhoneResponseErrorWrapper{error=" + error + "}";
    }
}
