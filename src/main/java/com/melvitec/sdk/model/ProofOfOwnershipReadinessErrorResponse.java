/*
 * Holds a ProofOfOwnershipReadinessErrorInfo under "error" inside a RemotoApiException subtype;
 * getError returns null if the body lacks that key.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProofOfOwnershipReadinessErrorResponse extends RemotoApiException implements Serializable {

    @SerializedName("error")
    private ProofOfOwnershipReadinessErrorInfo error;

    public ProofOfOwnershipReadinessErrorInfo getError() {
        return error;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipReadinessErrorResponse {");
        // The nested output reads ProofOfOwnershipReadinessErrorResponse
        // {error='ProofOfOwnershipReadinessErrorInfo {message=...}'}.
        sb.append("error='").append(getError()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
