/*
 * Codes for a failed auto-part creation; ProofOfOwnershipRequired is the only failure code besides
 * None.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum AutoPartCreateErrorCode {
    @SerializedName("None")
    NONE,
    @SerializedName("ProofOfOwnershipRequired")
    PROOF_OF_OWNERSHIP_REQUIRED
}
