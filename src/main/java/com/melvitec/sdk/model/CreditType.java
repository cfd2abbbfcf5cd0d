/*
 * Credit kinds that Gson exchanges under the names "0" to "3" instead of the constant names.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum CreditType {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    LEASING,
    @SerializedName("2")
    CREDIT,
    @SerializedName("3")
    OPERATIVE_LEASING,
}
