/*
 * Carries the request defaults into the vehicle step; unlike the later args it has no vehicle yet.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.models

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

data class PartsVehicleArgs(
    val preselectedDealer: Dealer?,
    val preselectedDealerId: String?,
    val contactsIds: List<String>?,
    val defaultDescription: String?,
    val isReselect: Boolean
) : Serializable
