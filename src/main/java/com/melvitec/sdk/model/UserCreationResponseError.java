/*
 * Exception type holding the user creation error code together with lockType and lockTime, each
 * read by Gson from its key.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

public class UserCreationResponseError extends RemotoApiException {
    /**
     * UserCreationErrorCode lists only NONE and LOCKED, so any other code string reads as null
     * here.
     */
    @SerializedName("code")
    private UserCreationErrorCode code;
    @SerializedName("lockType")
    private LockType lockType;
    @SerializedName("lockTime")
    private Integer lockTime;

    public UserCreationErrorCode getCode() {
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
        return "UserCreationResponseError {" +
                "code='" + getCode() +
                "', lockType='" + getLockType() +
                "', lockTime='" + getLockTime() +
                "'}";
    }
}
