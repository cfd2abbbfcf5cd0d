package com.ralvadex.dm.lib.features.bachata.api

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable with null defaults, so a response missing either key still parses and
 * callers must handle null.
 */
data class BachataModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("dns")
    val dns: String? = null
)
