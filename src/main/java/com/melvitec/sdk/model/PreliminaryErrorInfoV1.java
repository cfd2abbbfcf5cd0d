/*
 * Error detail for the preliminary codes, adding a code, a support code, a description and a lock
 * time to what ErrorInfo holds; Gson fills all four from the error object.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PreliminaryErrorInfoV1 extends ErrorInfo {

    @SerializedName("code")
    private PreliminaryErrorCodeV1 code;

    @SerializedName("supportCode")
    private Integer supportCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * This is a boxed Integer, so it is null when the server sends no lock time, and unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("lockTime")
    private Integer lockTime;

    public PreliminaryErrorCodeV1 getCode() {
        return code;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    public Integer getSupportCode() {
        return supportCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PreliminaryErrorInfoV1 {");
        // message comes from the inherited getMessage, so the printed text mixes the base field
        // with this class's own fields.
        sb.append("message='").append(getMessage()).append('\'');
        sb.append(", code='").append(getCode()).append('\'');
        sb.append(", supportCode='").append(getSupportCode()).append('\'');
        sb.append(", errorDescription='").append(getErrorDescription()).append('\'');
        sb.append(", lockTime='").append(getLockTime()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
