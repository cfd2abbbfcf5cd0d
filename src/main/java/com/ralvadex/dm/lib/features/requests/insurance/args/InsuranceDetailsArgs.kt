/*
 * Serializable payload for the details screen. The id defaults to a new random UUID string, so
 * otherwise identical args still differ under equality.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable
import java.util.UUID

data class InsuranceDetailsArgs(
    val id: String = UUID.randomUUID().toString(),
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val preselectedDealer: Dealer?,
    val contactsIds: List<String>?,
    val preselectedDealerId: String?
) : Serializable
