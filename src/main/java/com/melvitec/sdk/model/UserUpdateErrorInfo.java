package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class UserUpdateErrorInfo extends ErrorInfo {

    @SerializedName("code")
    private UserUpdateErrorCode code;

    public UserUpdateErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UserUpdateErrorInfo {"
                + "code='" + code + "'"
                + "}";
    }
}
