/*
 * Runs the dealer step of the repair wizard on top of the shared dealer chooser. It loads or
 * creates a RepairRecord from the arguments and narrows the inherited dealer search to that
 * record. When a dealer is picked, it saves the dealer to the store and sends the wizard onward.
 * Steps pass each other only the record id. onArgumentsReceived must run first, because record is
 * lateinit and every other member reads it.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import androidx.annotation.StringRes
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.app.utils.SchedulersProvider
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.extensions.DealerUtils
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.RepairRecord
import io.reactivex.Single

class RepairDealerStepPresenter(
    private val wizard: RepairRouter,
    private val userVehiclesRepository: UserVehicleStore,
    private val schedulers: SchedulersProvider,
    private val analytics: Analytics,
    private val storage: TypedRecordStore<RepairRecord>,
    router: Navigator,
    applicationRepository: ApplicationRepositoryRx,
    nscIdProvider: TokenProvider,
    dictionariesRepository: CatalogRepository,
    locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : ChooseDealerViewModel(
    router,
    applicationRepository,
    nscIdProvider,
    dictionariesRepository,
    locationRepository,
    baseActivity,
    accessManager
) {
    private lateinit var record: RepairRecord

    override fun onArgumentsReceived(bundle: Bundle?) {
        // If a record is stored under the given id, it is reused with its dealer-dependent fields
        // cleared. A missing bundle, key or stored record gives a fresh RepairRecord with a new
        // random id instead of the requested one.
        val storedRecord =
            bundle?.getString("KEY_RECORD_ID")?.let { storage.read(it)?.let { rec -> resetRecord(rec) } } ?: RepairRecord()
        record = storedRecord
        // The record is written back right away so the stored copy matches the reset one. It is
        // assigned before the superclass sees the arguments because the getters overridden below
        // read it.
        storage.write(record)
        super.onArgumentsReceived(bundle)
    }

    // Clears everything that depends on the chosen dealer, keeping the vehicle and repair details.
    private fun resetRecord(record: RepairRecord): RepairRecord = record.copy(
        dealer = null,
        begin = null,
        end = null,
        servicemen = null,
        timeSlotType = null,
        replacement = null
    )

    override fun navigateBack() {
        val vehiclesRequest = userVehiclesRepository
            .fetchVehicles()
            .observeOn(schedulers.ui())
        val observer = object : ProgressSingleObserver<List<UserVehicle>>(baseActivity, accessManager) {
            override fun onSuccess(vehicles: List<UserVehicle>) {
                super.onSuccess(vehicles)
                // With more than one vehicle the wizard steps back to vehicle selection; with one or
                // none the wizard steps back.
                if (vehicles.size > 1) wizard.openCarSelect(record.id)
                else wizard.goBack()
            }
        }
        vehiclesRequest.subscribeWith(observer)
        // subscribeWith returns the same observer, and it is then passed to addDisposable so this
        // view model holds the pending request.
        addDisposable(observer)
    }

    override fun onDealerSelected(dealer: Dealer) {
        analytics.track(R.string.analytics_repair_dealer_selected)
        val updatedRecord = record.copy(dealer = dealer)
        // Only the stored copy gets the dealer. copy keeps the id, so the id handed to the wizard
        // names the record just written.
        storage.write(updatedRecord)
        // Dealers with openings go to the serviceman step; any other dealer skips straight to the
        // details step.
        if (DealerUtils.hasOpenings(updatedRecord.dealer)) wizard.openEmployeeSelect(updatedRecord.id)
        else wizard.openDetails(updatedRecord.id)
    }

    @StringRes
    override fun getTitleRes(): Int? =
        R.string.repair_choose_dealer_title

    val dealerSearchEnabled = false
    val dealerSelectable = true
    /**
     * Both modes are fixed: isSingleBrandMode always returns false and isNationalMode always
     * returns true.
     */
    override fun isSingleBrandMode() = dealerSearchEnabled
    override fun isNationalMode() = dealerSelectable

    // With predefined contacts there is no dealer name to look up.
    val selectedDealerName: Single<Optional<String>>
        get() = if (!record.contactsIds.isNullOrEmpty()) {
            Single.just(Optional.empty<String>())
        } else {
            // The super call is needed because getNscId is overridden to return this property, so
            // an unqualified call would recurse without end.
            super.getNscId()
        }

    override fun getNscId() = selectedDealerName

    val dealerSearchInfo: DealerSearchInfo
        get() = DealerSearchInfo().apply {
            fields = listOf(
                DealerFields.BRANDS,
                DealerFields.ACTIVITIES,
                DealerFields.SERVICE_DAYS,
                DealerFields.WORK_DAYS,
                DealerFields.SERVICE_MEN_COUNT
            )
            dealers = record.contactsIds
            // Gives a one-item list holding the vehicle's brand id, or null when the vehicle,
            // model, brand or id is missing.
            brands = record.vehicle?.model?.brand?.id?.let { listOf(it) }
            isServiceAvailable = true
        }

    override fun createSearchInfo() = dealerSearchInfo
}
