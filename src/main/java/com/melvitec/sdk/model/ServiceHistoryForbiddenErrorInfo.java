/*
 * Forbidden-error detail for service history: the inherited message plus lockTime, an int that
 * reads as 0 when the JSON omits it, so absent and zero look alike.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ServiceHistoryForbiddenErrorInfo extends ErrorInfo {
    @SerializedName("lockTime")
    private int lockTime;

    public int getLockTime() {
        return lockTime;
    }

    @Override
    public String toString() {
        return "ServiceHistoryForbiddenErrorInfo {" +
                "message='" + getMessage() + '\'' +
                ", lockTime='" + getLockTime() + '\'' +
                '}';
    }
}
