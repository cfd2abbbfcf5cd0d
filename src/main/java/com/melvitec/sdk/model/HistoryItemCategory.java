/*
 * Gson maps "Unknown", "Private" and "Business" to the three constants; an unlisted string gives
 * null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum HistoryItemCategory {
    /**
     * Неизвестно
     */
    @SerializedName("Unknown")
    UNKNOWN,
    /**
     * Личная
     */
    @SerializedName("Private")
    PRIVATE,
    /**
     * Отчётная
     */
    @SerializedName("Business")
    BUSINESS
}
