/*
 * Wraps a ProofOfOwnershipPullErrorInfo under "error" in a RemotoApiException subtype, so a pull
 * error body can be handled as that exception type.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProofOfOwnershipPullErrorResponse extends RemotoApiException implements Serializable {

    @SerializedName("error")
    private ProofOfOwnershipPullErrorInfo error;

    public ProofOfOwnershipPullErrorInfo getError() {
        return error;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipPullErrorResponse {");
        // Delegates to the nested info's toString; a null error prints as error='null'.
        sb.append("error='").append(getError()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
