/*
 * Error detail for a failed service creation: the message inherited from ErrorInfo plus a
 * ServiceCreateErrorCode read from the JSON key "code".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ServiceCreateErrorInfo extends ErrorInfo {
    @SerializedName("code")
    private ServiceCreateErrorCode code;

    public ServiceCreateErrorCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ServiceCreateErrorInfo {" +
                "message='" + getMessage() + '\'' +
                ", code='" + getCode() + '\'' +
                '}';
    }
}
