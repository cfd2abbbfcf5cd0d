/*
 * Error detail for a failed start, which adds to ErrorInfo a code, a support code, a description
 * and a nested device readiness object, all filled by Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ProofOfOwnershipStartErrorInfo extends ErrorInfo {

    @SerializedName("code")
    private ProofOfOwnershipStartErrorCode code;

    /**
     * Parsed from a nested JSON object and null when the server omits it; the class does not tie
     * its presence to any particular code.
     */
    @SerializedName("deviceReadiness")
    private ProofOfOwnershipDeviceReadinessInfo deviceReadiness;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("supportCode")
    private Integer supportCode;

    public ProofOfOwnershipStartErrorCode getCode() {
        return code;
    }

    public ProofOfOwnershipDeviceReadinessInfo getDeviceReadiness() {
        return deviceReadiness;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Integer getSupportCode() {
        return supportCode;
    }

    @Override
    public String toString() {
        // Prints the nested readiness last through its own toString, for example
        // deviceReadiness='ProofOfOwnershipDeviceReadinessInfo {isReady='false', ...}'.
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipStartErrorInfo {");
        sb.append("message='").append(getMessage()).append('\'');
        sb.append(", code='").append(getCode()).append('\'');
        sb.append(", supportCode='").append(getSupportCode()).append('\'');
        sb.append(", errorDescription='").append(getErrorDescription()).append('\'');
        sb.append(", deviceReadiness='").append(getDeviceReadiness()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
