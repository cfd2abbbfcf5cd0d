/*
 * Declares the contract of a repair request view model. The screen calls the input methods for
 * navigation, attachments, confirmation and date picking, and it observes the output streams for
 * dealers, employees, errors, time slots, statuses, vehicle data and submission progress.
 * Subclasses supply every behaviour except restoreState.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.requests.model.RideOptions
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.list.DealerRow
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import io.reactivex.Observable

abstract class RepairViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    // ========== INPUT ==========
    abstract fun canContinue(): Boolean
    abstract fun goBack()
    abstract fun goNext()
    abstract fun removeAttachment(attachment: Attachment)
    abstract fun showConfirmation()
    abstract fun showDatePicker()
    /** The user picked one of the request's attachments to look at. */
    abstract fun onAttachmentSelected(attachment: Attachment)
    /**
     * Empty by default, so subclasses without saved state need not override it; the bundle may be
     * null.
     */
    open fun restoreState(bundle: Bundle?) {}

    // ========== OUTPUT ==========
    abstract fun dealersStream(): Observable<DealerRow>
    /**
     * Optional lets the stream signal that no employee is chosen, since RxJava 2 streams cannot
     * carry null.
     */
    abstract fun employeeSearchStream(): Observable<Optional<EmployeeSearchItem>>
    abstract fun errorStream(): Observable<Boolean>
    abstract fun hasAttachmentsStream(): Observable<Boolean>
    abstract fun timeSlotStream(): Observable<TimeSlot>
    /**
     * Unlike the outputs around it, this returns a value synchronously rather than a stream.
     */
    abstract fun isSingleBrand(): Boolean
    abstract fun requestStatusesStream(): Observable<List<RequestStatus>>
    abstract fun resultStream(): Observable<VehicleData>
    /**
     * Attachments come as an ObservableList, not an Observable like the other outputs.
     */
    abstract fun attachmentsStream(): ObservableList<Attachment>
    abstract fun requestDataStream(): Observable<UiState>
    abstract fun serviceRepairTypesStream(): Observable<Optional<ServiceRepairTypeV1>>
    abstract fun submittingStream(): Observable<Boolean>
    abstract fun vehicleInfoStream(): Observable<RideOptions>
    abstract fun wizardStateStream(): Observable<RequestData>
}
