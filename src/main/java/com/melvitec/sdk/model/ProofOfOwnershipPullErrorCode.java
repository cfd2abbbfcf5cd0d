/*
 * Two pull error codes; Gson maps any other string to null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ProofOfOwnershipPullErrorCode {

    @SerializedName("None")
    NONE,
    @SerializedName("ProvingOwnershipTimeout")
    PROVING_OWNERSHIP_TIMEOUT

}
