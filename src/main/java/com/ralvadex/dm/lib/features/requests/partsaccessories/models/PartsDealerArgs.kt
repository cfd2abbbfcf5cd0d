/*
 * Bundles the request defaults and the picked vehicle for the dealer screen, which
 * PartsRoutes.createDealerScreen wraps under the ARGS key.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

data class PartsDealerArgs(
    val preselectedDealer: Dealer?,
    val preselectedDealerId: String?,
    val contactsIds: List<String>?,
    val defaultDescription: String?,
    val vehicle: UserVehicle,
    val isReselect: Boolean
) : Serializable
