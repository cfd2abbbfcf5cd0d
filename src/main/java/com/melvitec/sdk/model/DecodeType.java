package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Тип штрихкода
 */
public enum DecodeType {

    /**
     * The wire values start at "1", not "0". Gson writes the annotation string and never the
     * ordinal.
     */
    @SerializedName("1")
    NONE,

    /**
     * The constant names stay as they are because Gson maps them through the annotation.
     */
    @SerializedName("2")  // EAN 13 штрихкод
    E_A_N13,

    @SerializedName("3")  // QR код
    Q_R
}
