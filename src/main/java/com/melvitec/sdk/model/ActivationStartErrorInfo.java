/*
 * Start-activation error details with the same JSON keys as ActivationStartErrorInfoV1, but typed
 * with ActivationStartErrorCode, so the same body parses into a different enum.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ActivationStartErrorInfo extends ErrorInfo {
    @SerializedName("code")
    private ActivationStartErrorCode code;
    /**
     * lockTime and supportCode are boxed Integers, so keys missing from the body stay null.
     */
    @SerializedName("lockTime")
    private Integer lockTime;
    @SerializedName("supportCode")
    private Integer supportCode;

    public ActivationStartErrorCode getCode() {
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
        return "ActivationStartErrorInfo {message='" + this.getMessage() + "', code='" + this.getCode() + "', supportCode='" + this.getSupportCode() + "', lockTime='" + this.getLockTime() + "'}";
    }
}
