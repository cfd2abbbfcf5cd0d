/*
 * Error detail typed with ProofOfOwnershipPullErrorCode, which adds a code, a description and a
 * support code, filled by Gson, to what ErrorInfo holds.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ProofOfOwnershipPullErrorInfo extends ErrorInfo {

    /**
     * Null when the JSON code is missing or is not one of the two listed strings, so check it
     * before switching.
     */
    @SerializedName("code")
    private ProofOfOwnershipPullErrorCode code;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("supportCode")
    private Integer supportCode;

    public ProofOfOwnershipPullErrorCode getCode() {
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
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipPullErrorInfo {");
        // There is no lock time here, so the output ends with supportCode.
        sb.append("message='").append(getMessage()).append('\'');
        sb.append(", code='").append(getCode()).append('\'');
        sb.append(", errorDescription='").append(getErrorDescription()).append('\'');
        sb.append(", supportCode='").append(getSupportCode()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
