/*
 * Wraps a ProofOfOwnershipStartErrorInfo under "error" in a RemotoApiException subtype, so a start
 * error body, with its readiness detail, can be handled as that exception type.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProofOfOwnershipStartErrorResponse extends RemotoApiException implements Serializable {

    @SerializedName("error")
    private ProofOfOwnershipStartErrorInfo error;

    /**
     * Returns the parsed info, or null.
     */
    public ProofOfOwnershipStartErrorInfo getError() {
        return error;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipStartErrorResponse {");
        sb.append("error='").append(getError()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
