/*
 * Adapts the shared time slot picker to repair records. The record is loaded in initialize before
 * the base presenter initializes. The presenter supplies the record's dealer and the SERVICE
 * request type to the base class. A picked range is written back to the store before the wizard
 * opens details.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.RequestType
import com.melvitec.sdk.model.TimeSlotsShowType
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.u.units.UnitSettings
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.RepairRecord
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository
import org.threeten.bp.Instant

class TimeslotPresenter(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        timeslotsRepository: TimeSlotsRepository,
        userConfigRepository: UnitSettings,
        dateFormatter: DateTextFormatter,
        private val storage: TypedRecordStore<RepairRecord>,
        private val wizard: RepairRouter
) : TimeSlotsPresenter(baseActivity, accessManager, timeslotsRepository, userConfigRepository, dateFormatter) {

    private lateinit var record: RepairRecord

    override fun getTitleRes() = StringRes.repairTimeslotTitle

    override fun initialize(state: Bundle?) {
        // A missing id, or an id the store does not return, falls back to a new RepairRecord.
        record = state?.getString("KEY_RECORD_ID")?.let {
            storage.read(it)
        } ?: RepairRecord()
        super.initialize(state)
    }

    /**
     * Refreshing sends the user to dealer selection rather than reloading slots.
     */
    override fun refresh() {
        wizard.openDealerSelect(record.id)
    }

    /**
     * The !! throws NullPointerException when the record has no dealer, so a dealer must be stored
     * before this screen asks for it.
     */
    override fun getDealer(): Dealer = record.dealer!!

    override fun getRequestType() = RequestType.SERVICE

    override fun setDateRange(from: Instant?, until: Instant?, timeSlotType: TimeSlotsShowType?) {
        // From, until and type are stored exactly as given, including nulls.
        val updated = record.copy(begin = from, end = until, timeSlotType = timeSlotType)

        storage.write(updated)

        wizard.openDetails(updated.id)
    }
}
