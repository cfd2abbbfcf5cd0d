/*
 * Filters charges by payment state. Gson writes and reads the two constants as the JSON strings
 * "1" and "2".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ChargeSearchType {

    /**
     * Оплаченные
     */
    @SerializedName("1")
    PAYED,

    /**
     * Неоплаченные
     */
    @SerializedName("2")
    UNPAYED
}
