/*
 * UNKNOWN and NEW have no annotation, so Gson uses their names; the other states map to "0"
 * through "4".
 */
package com.ralvadex.dm.lib.requests.model;

import com.google.gson.annotations.SerializedName;

public enum RequestStatus {
    UNKNOWN,
    NEW,
    @SerializedName("0")
    PENDING,
    @SerializedName("1")
    ACCEPTED,
    @SerializedName("2")
    DONE,
    @SerializedName("3")
    CANCELLED,
    @SerializedName("4")
    ACCEPTED_WITH_CHANGES
}
