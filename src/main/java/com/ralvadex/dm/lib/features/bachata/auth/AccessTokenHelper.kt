package com.ralvadex.dm.lib.features.bachata.auth

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFull
import com.melvitec.sdk.model.User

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

    /** Ids of the dealers whose chat is open; the first one is the chat partner. */
    @JvmStatic
    val dealerIds: MutableList<String> = mutableListOf()

    @JvmStatic
    var dealerFull: DealerFull? = null

    @JvmStatic
    var currentDealerId: String? = null

    @JvmStatic
    var refreshToken: String? = null

    @JvmStatic
    var bearerToken: String? = null

    @JvmStatic
    var sessionToken: String? = null

    @JvmStatic
    var sessionKey: String? = null

    @JvmStatic
    var deviceId: String? = null

    @JvmStatic
    var clientId: String? = null

    @JvmStatic
    var user: User? = null

    /** A chat session is open. */
    @JvmStatic
    var isActive: Boolean = false

    /** The dealer screens follow a pending tab switch or search only while this is on. */
    @JvmStatic
    var isEnabled: Boolean = false

    @JvmStatic
    var isDealersScreenOpen: Boolean = false

    @JvmStatic
    var isTabSwitchPending: Boolean = false

    @JvmStatic
    var isSearchPending: Boolean = false

    @JvmStatic
    fun onDealerOpened(dealer: Dealer) {
        currentDealerId = dealer.id
    }

    @JvmStatic
    fun onDealerSelected(dealer: Dealer) {
        currentDealerId = dealer.id
    }
}
