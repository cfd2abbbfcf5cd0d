package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error codes for create service request.
 */
public enum ServiceCreateErrorCode {
    /**
     * Gson matches the JSON string exactly, so a code the server sends that is not listed here is
     * read as null.
     */
    @SerializedName("None")
    NONE,
    @SerializedName("ProofOfOwnershipRequired")
    PROOF_OF_OWNERSHIP_REQUIRED
}
