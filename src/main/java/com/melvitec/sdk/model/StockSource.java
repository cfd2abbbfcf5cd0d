/*
 * Where stock content comes from; Gson maps "Unavailable", "Native" and "WebView" to these
 * constants.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum StockSource {
    @SerializedName("Unavailable")
    UNAVAILABLE,
    @SerializedName("Native")
    NATIVE,
    @SerializedName("WebView")
    WEB_VIEW
}
