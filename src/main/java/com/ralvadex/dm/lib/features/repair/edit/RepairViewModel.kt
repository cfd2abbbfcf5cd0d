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
import g.a.o

/**
 * Contract between a repair screen and its view: input methods take user actions and output
 * methods expose the streams the view renders.
 */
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
    /**
     * Does nothing by default, so subclasses without saved state need not override it.
     */
    open fun restoreState(bundle: Bundle?) {}

    // ========== OUTPUT ==========
    abstract fun dealersStream(): o<DealerRow>
    /**
     * The empty Optional means no employee is selected, which keeps null out of the stream.
     */
    abstract fun employeeSearchStream(): o<Optional<EmployeeSearchItem>>
    abstract fun errorStream(): o<Boolean>
    abstract fun loadingStream(): o<Boolean>
    abstract fun timeSlotStream(): o<TimeSlot?>
    abstract fun isSingleBrand(): Boolean
    abstract fun requestStatusesStream(): o<List<RequestStatus>>
    abstract fun resultStream(): o<VehicleData?>
    /**
     * Returns an ObservableList rather than a stream, so the view watches attachment changes on
     * the list itself.
     */
    abstract fun attachmentsStream(): ObservableList<Attachment>
    abstract fun requestDataStream(): o<RepairFormData>
    abstract fun serviceRepairTypesStream(): o<Optional<ServiceRepairTypeV1>>
    abstract fun submittingStream(): o<Boolean>
    abstract fun vehicleInfoStream(): o<RideOptions?>
    abstract fun wizardStateStream(): o<RequestData?>
}
