/*
 * Error detail typed with ProofOfOwnershipReadinessErrorCode, which adds a code, a description and
 * a support code to ErrorInfo. Its fields match ProofOfOwnershipPullErrorInfo except for the code
 * type.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ProofOfOwnershipReadinessErrorInfo extends ErrorInfo {

    @SerializedName("code")
    private ProofOfOwnershipReadinessErrorCode code;

    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * This is a boxed Integer, null when the body has none, so check it before unboxing.
     */
    @SerializedName("supportCode")
    private Integer supportCode;

    public ProofOfOwnershipReadinessErrorCode getCode() {
        return code;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Integer getSupportCode() {
        return supportCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipReadinessErrorInfo {");
        // The message comes from the inherited getMessage and prints first.
        sb.append("message='").append(getMessage()).append('\'');
        sb.append(", code='").append(getCode()).append('\'');
        sb.append(", errorDescription='").append(getErrorDescription()).append('\'');
        sb.append(", supportCode='").append(getSupportCode()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
