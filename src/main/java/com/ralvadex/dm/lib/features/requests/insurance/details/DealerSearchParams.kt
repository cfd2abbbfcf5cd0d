/*
 * Inputs for one insurance dealer lookup: vehicle, dealer ids passed to the search, and two
 * optional shortcuts.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

class DealerSearchParams(
    val vehicle: UserVehicle,
    val excludedDealerIds: List<String>?,
    val preselectedDealer: Dealer?,
    val dealerId: String?
)
