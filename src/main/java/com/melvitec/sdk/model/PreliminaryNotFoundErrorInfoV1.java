/*
 * Same shape as PreliminaryErrorInfoV1 but typed with the not-found codes: Gson fills the code,
 * support code, description and lock time, and the message comes from ErrorInfo.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PreliminaryNotFoundErrorInfoV1 extends ErrorInfo {

    /**
     * A code string outside PreliminaryNotFoundErrorCodeV1 leaves this null, and a switch on a
     * null enum throws, so check for null first.
     */
    @SerializedName("code")
    private PreliminaryNotFoundErrorCodeV1 code;

    @SerializedName("supportCode")
    private Integer supportCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("lockTime")
    private Integer lockTime;


    public PreliminaryNotFoundErrorCodeV1 getCode() {
        return code;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Null when the response carries no lockTime.
     */
    public Integer getLockTime() {
        return lockTime;
    }

    public Integer getSupportCode() {
        return supportCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PreliminaryNotFoundErrorInfoV1 {");
        sb.append("message='").append(getMessage()).append('\'');
        sb.append(", code='").append(getCode()).append('\'');
        sb.append(", supportCode='").append(getSupportCode()).append('\'');
        sb.append(", errorDescription='").append(getErrorDescription()).append('\'');
        sb.append(", lockTime='").append(getLockTime()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
