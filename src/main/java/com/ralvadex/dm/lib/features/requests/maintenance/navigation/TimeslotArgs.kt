package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

/**
 * Arguments of the time slot screen: the dealer whose free slots are shown.
 */
data class TimeslotArgs(
    val dealer: Dealer
) : Serializable
