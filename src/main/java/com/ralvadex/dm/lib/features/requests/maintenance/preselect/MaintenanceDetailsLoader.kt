/*
 * Contract that turns a maintenance request id into MaintenanceArgs, delivered as a single
 * asynchronous result.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceArgs
import io.reactivex.Single

interface MaintenanceDetailsLoader {

    fun loadDetails(requestId: String): Single<MaintenanceArgs>

}
