/*
 * V1 start-activation error details read through ActivationStartErrorCodeV1. A body carrying
 * ActivationIsStartedByAnotherUser gives a null code here, while RetryActivationAttempt is
 * recognised here and not by ActivationStartErrorInfo.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ActivationStartErrorInfoV1 extends ErrorInfo {
    @SerializedName("code")
    private ActivationStartErrorCodeV1 code;
    @SerializedName("lockTime")
    private Integer lockTime;
    @SerializedName("supportCode")
    private Integer supportCode;

    public ActivationStartErrorCodeV1 getCode() {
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
        return "ActivationStartErrorInfoV1 {message='" + this.getMessage() + "', code='" + this.getCode() + "', supportCode='" + this.getSupportCode() + "', lockTime='" + this.getLockTime() + "'}";
    }
}
