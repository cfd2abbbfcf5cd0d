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
    val dns: String? = null,
    /** The chat session a dealer chat opens with, when the server gives one. */
    @SerializedName("sessionToken")
    val sessionToken: String? = null,
    @SerializedName("sessionKey")
    val sessionKey: String? = null,
    /** The tokens the dealer's chat client signs in with, when the server gives them. */
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null
)
