/*
 * Exception carrying the error of a phone-change confirmation that Gson reads from the JSON field
 * named error; equals, hashCode and toString use only that field.
 */
package com.melvitec.sdk.api.exception;

import com.melvitec.sdk.model.UserChangePhoneConfirmationResponseError;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserChangePhoneConfirmationResponseErrorWrapper extends RemotoApiException {

    @SerializedName("error")
    private UserChangePhoneConfirmationResponseError error;

    public UserChangePhoneConfirmationResponseError getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same class, so subclasses never compare equal; the base exception
        // and message are ignored.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserChangePhoneConfirmationResponseErrorWrapper userChangePhoneConfirmationResponseErrorWrapper = (UserChangePhoneConfirmationResponseErrorWrapper) o;
        return Objects.equals(this.error, userChangePhoneConfirmationResponseErrorWrapper.error);

    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return Objects.hash(error);
    }

    @Override
    public String toString() {
        return "UserChangePhoneConfirmationResponseErrorWrapper{error=" + error + "}";
    }
}
