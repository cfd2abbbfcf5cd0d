/*
 * Stock categories, each carried in JSON as the string in its annotation.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum StockType {
    @SerializedName("All")
    ALL,
    @SerializedName("New")
    NEW,
    @SerializedName("Used")
    USED,
    /**
     * The deprecation affects only compiler warnings; Gson still reads and writes "Accessory" for
     * this constant.
     */
    @SerializedName("Accessory")
    @Deprecated
    ACCESSORY,
    @SerializedName("Lifestyle")
    LIFESTYLE,
    @SerializedName("Autoparts")
    AUTOPARTS
}
