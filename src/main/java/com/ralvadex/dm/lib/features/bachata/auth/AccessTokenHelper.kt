package com.ralvadex.dm.lib.features.bachata.auth

/**
 * Session state of the dealer live chat, shared by the screens that open it. NetworkModule stores
 * here the encoded API key while it hands out the key; the token storage stores the access token
 * whenever it reads or saves tokens.
 */
object AccessTokenHelper {

    /**
     * The API key as Utils.encode gives it.
     */
    @JvmStatic
    var encodedKey: String? = null

    /**
     * The access token of the signed-in user.
     */
    @JvmStatic
    var accessToken: String? = null
}
