/*
 * Exception type holding an error code plus a lock type and a lock time, read by Gson from the
 * keys code, lockType and lockTime.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

public class UserChangePhoneResponseError extends RemotoApiException {
    @SerializedName("code")
    private UserChangePhoneErrorCode code;
    @SerializedName("lockType")
    private LockType lockType;
    /**
     * Integer with no unit fixed in this class; it stays null when the error body carries no
     * lockTime.
     */
    @SerializedName("lockTime")
    private Integer lockTime;

    public UserChangePhoneErrorCode getCode() {
        return code;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    public LockType getLockType() {
        return lockType;
    }

    @Override
    public String toString() {
        return "UserChangePhoneResponseError {" +
                "code='" + getCode() +
                "', lockType='" + getLockType() +
                "', lockTime='" + getLockTime() +
                "'}";
    }
}
