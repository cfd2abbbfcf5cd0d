package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.melvitec.sdk.api.exception.RemotoApiException;

/**
 * 409 body of POST users/pin.
 */
public class UserSetPinResponseError extends RemotoApiException {

    @SerializedName("code")
    private UserSetPinErrorCode code;

    @SerializedName("lockType")
    private LockType lockType;

    @SerializedName("lockTime")
    private Integer lockTime;

    public UserSetPinErrorCode getCode() {
        return code;
    }

    public LockType getLockType() {
        return lockType;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    @Override
    public String toString() {
        return "UserSetPinResponseError {"
                + "code='" + code + "'"
                + ", lockType='" + lockType + "'"
                + ", lockTime='" + lockTime + "'"
                + "}";
    }
}
