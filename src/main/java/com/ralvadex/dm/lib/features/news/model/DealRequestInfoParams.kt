package com.ralvadex.dm.lib.features.news.model

import java.io.Serializable

/**
 * What a deal hands to the request screen ("KEY_REQUEST_INFO"): the dealer to ask and the
 * contacts already chosen for the request.
 */
data class DealRequestInfoParams(
    val dealerId: String?,
    val contacts: List<String>?
) : Serializable
