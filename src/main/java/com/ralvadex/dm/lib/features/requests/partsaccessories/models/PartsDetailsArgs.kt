/*
 * Input for the details screen: the defaults and vehicle from the dealer step, plus the dealer
 * finally chosen.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable
import java.util.UUID

data class PartsDetailsArgs(
    val id: String = UUID.randomUUID().toString(),
    val preselectedDealer: Dealer?,
    val preselectedDealerId: String?,
    val contactsIds: List<String>?,
    val defaultDescription: String?,
    val vehicle: UserVehicle,
    val dealer: Dealer
) : Serializable
