/*
 * Carries the procedure status of an ownership proof read from "status"; a missing key and an
 * unlisted status string both leave it null, which is distinct from NONE.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProofOfOwnershipInfo implements Serializable {
    @SerializedName("status")
    private ProofOfOwnershipProcedureStatus status;

    public ProofOfOwnershipProcedureStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipInfo {");
        sb.append("status='").append(getStatus()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
