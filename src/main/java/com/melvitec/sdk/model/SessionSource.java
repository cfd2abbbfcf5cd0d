/*
 * Who started a session, sent as "User", "Dealer" or "Regular".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum SessionSource {
    @SerializedName("User")
    USER,
    @SerializedName("Dealer")
    DEALER,
    @SerializedName("Regular")
    REGULAR
}
