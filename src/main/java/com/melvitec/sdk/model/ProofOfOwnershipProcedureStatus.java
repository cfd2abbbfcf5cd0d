/*
 * Procedure states mapped from JSON strings; NONE matches the literal "None", not an absent value.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ProofOfOwnershipProcedureStatus {

    @SerializedName("None")
    NONE,
    @SerializedName("InProcess")
    IN_PROCESS,
    @SerializedName("Confirmed")
    CONFIRMED

}
