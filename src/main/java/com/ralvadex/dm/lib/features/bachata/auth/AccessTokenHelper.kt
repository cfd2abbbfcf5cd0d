package com.ralvadex.dm.lib.features.bachata.auth

/**
 * Session state of the dealer live chat, shared by the screens that open it. NetworkModule stores
 * here the encoded API key while it hands out the key.
 */
object AccessTokenHelper {

    /**
     * The API key as Utils.encode gives it.
     */
    @JvmStatic
    var encodedKey: String? = null
}
