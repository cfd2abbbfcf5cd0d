/*
 * Session error detail: the inherited ErrorInfo message plus a SessionErrorCode from the JSON key
 * "code", which is null when that key is missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class SessionErrorInfo extends ErrorInfo {

    @SerializedName("code")
    private SessionErrorCode code;

    public SessionErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SessionErrorInfo {" +
                "message='" + getMessage() + '\'' +
                ", code='" + getCode() + '\'' +
                '}';
    }
}
