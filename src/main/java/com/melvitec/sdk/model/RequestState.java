/*
 * Status of a request, read from numeric codes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum RequestState {
    @SerializedName("0")
    PENDING,

    @SerializedName("1")
    ACCEPTED,

    /**
     * Code 4 is declared before code 2, so ordinal() does not follow the codes.
     */
    @SerializedName("4")
    ACCEPTED_WITH_CHANGES,

    @SerializedName("2")
    DONE,

    @SerializedName("3")
    CANCELLED
}
