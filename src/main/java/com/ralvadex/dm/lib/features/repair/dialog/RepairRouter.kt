/*
 * Declares the navigation actions of the repair dialog flow, most keyed by a record id; by
 * extending PhotoFlow, implementations must meet that contract too.
 */
package com.ralvadex.dm.lib.features.repair.dialog

import android.content.Intent
import android.os.Bundle
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.photo.PhotoFlow

interface RepairRouter : PhotoFlow {
    /**
     * A null reselect leaves the flag out of the route's arguments instead of storing false.
     */
    fun openEmployeeSelect(recordId: String, reselect: Boolean? = null)
    fun openDealerSelect(recordId: String)
    fun openCarSelect(recordId: String, reselect: Boolean? = null)
    fun openResult(recordId: String)
    fun openFromIntent(intent: Intent?)
    fun goBack()
    fun openTime(recordId: String)
    fun openLoading(bundle: Bundle?)
    fun openDetails(recordId: String)
    fun openVehicle(vehicle: UserVehicle?)
    fun openSuccess(recordId: String)

}
