/*
 * Maps the JSON codes None and ProofOfOwnershipRequired to the constants returned by
 * BaseErrorInfo.getCode.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum BaseErrorCode {

    @SerializedName("None")
    NONE,
    @SerializedName("ProofOfOwnershipRequired")
    PROOF_OF_OWNERSHIP_REQUIRED
}
