/*
 * Bundles what one repair request screen shows: the request, its status history, the dealer and
 * the app info. The vehicle and the assigned employee are wrapped in Optional because either may
 * be absent, and the class is internal to its module.
 */
package com.ralvadex.dm.lib.features.repair.edit

import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.ServiceRequestV1
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

internal data class RepairRequestData(
    val request: ServiceRequestV1,
    val history: List<RequestStatus>,
    val isSingleBrand: Boolean,
    val vehicle: Optional<UserVehicle>,
    val servicemen: Optional<EmployeeSearchItem>,
    val dealer: Dealer,
    val appInfo: AppInfo
)
