/*
 * Serializable payload for the vehicle-select screen. It carries the preselected dealer data and
 * contact ids forward, plus a reselection flag.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

data class InsuranceVehicleArgs(
    val preselectedDealer: Dealer?,
    val contactsIds: List<String>?,
    val preselectedDealerId: String?,
    val isReselect: Boolean
) : Serializable
