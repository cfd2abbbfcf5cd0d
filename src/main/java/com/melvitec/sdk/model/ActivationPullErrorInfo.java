/*
 * Error details for polling an activation: the inherited message plus a code, a lock time and a
 * support code. All three are boxed, so absent keys leave them null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ActivationPullErrorInfo extends ErrorInfo {
    @SerializedName("code")
    private ActivationPullErrorCode code;
    /**
     * An integer, unlike the Instant that ActivationErrorInfo uses for its lock; its unit is not
     * fixed by this class.
     */
    @SerializedName("lockTime")
    private Integer lockTime;
    @SerializedName("supportCode")
    private Integer supportCode;

    public ActivationPullErrorCode getCode() {
        return this.code;
    }

    public Integer getLockTime() {
        return this.lockTime;
    }

    public Integer getSupportCode() {
        return this.supportCode;
    }

    @Override
    public String toString() {
        return "ActivationPullErrorInfo {message='" + this.getMessage() + "', code='" + this.getCode() + "', supportCode='" + this.getSupportCode() + "', lockTime='" + this.getLockTime() + "'}";
    }
}
