/*
 * Inputs for choosing a dealer: a non-null preselectedDealer is returned as is, otherwise vehicle
 * and contactsIds drive the search.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

data class MaintenanceGetPreselectedDealerParams(
    val vehicle: UserVehicle,
    val contactsIds: List<String>?,
    val preselectedDealer: Dealer?
)
