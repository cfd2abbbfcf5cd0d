/*
 * Drives the serviceman step of the repair wizard. It loads a RepairRecord by id from the typed
 * record store and lists employees of type SERVICEMAN for the record's dealer. It then routes to
 * other wizard screens through RepairRouter. The record is assigned in onLoad, and every other
 * method reads it, so onLoad must run first. Picking an employee stores a copy of the record with
 * that serviceman. The back path first fetches the user's vehicles for the dealer to decide which
 * screen to return to.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeResponse
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.EmployeeType
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.RepairRecord
import com.ralvadex.dm.lib.app.utils.Schedulers
import com.ralvadex.dm.lib.presenters.EmployeeListPresenter
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ServicemanPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val analytics: Analytics,
    private val wizard: RepairRouter,
    private val storage: TypedRecordStore<RepairRecord>,
    private val employeesRepository: EmployeesRepositoryRx,
    private val userVehiclesRepository: UserVehicleStore,
    private val schedulers: Schedulers
) : EmployeeListPresenter(baseActivity, accessManager) {

    /**
     * Lateinit, so any access before onLoad throws UninitializedPropertyAccessException.
     */
    private lateinit var record: RepairRecord
    private var reselect = false

    init {
        analytics.logEvent(StringRes.eventRepairServicemanOpen)
    }

    override fun getTitleResId() = StringRes.repairServicemanTitle

    override fun onLoad(state: Bundle?) {
        // A null bundle or a missing key both give false.
        reselect = state?.getBoolean("KEY_RESELECT") ?: false
        // If there is no id, or the store returns null for it, a new RepairRecord is used instead.
        record = state?.getString("KEY_RECORD_ID")?.let {
            storage.read(it)
        } ?: RepairRecord()

        // When not reselecting, any earlier serviceman is cleared and persisted, so later screens
        // that read the store do not see it.
        if (!reselect) {
            record = record.copy(servicemen = null)
            storage.write(record)
        }

        // The record is assigned before the base load runs, so anything the base class calls
        // during loading finds it set.
        super.onLoad(state)
    }

    override fun onNavigationClick() {
        analytics.logEvent(StringRes.eventRepairServicemanBack)

        userVehiclesRepository
                .fetchForDealer(record.dealer)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeWith(object : ProgressSingleObserver<List<UserVehicle>>(baseActivity, accessManager) {
                    override fun onSuccess(vehicles: List<UserVehicle>) {
                        super.onSuccess(vehicles)
                        // Example: with no reselect and a predefined dealer, two vehicles lead to
                        // car select and one vehicle leads back. A dealer that is neither
                        // predefined nor the only one available leads to details.
                        if (reselect) {
                            wizard.openCarSelect(record.id, reselect)
                        } else if (record.isDealerPredefined || record.isOnlyOneDealerAvailable) {
                            if (vehicles.size > 1) {
                                wizard.openCarSelect(record.id)
                            } else {
                                wizard.goBack()
                            }
                        } else {
                            wizard.openDetails(record.id)
                        }
                    }
                })
                .registerTo()
    }

    /**
     * Pressing back runs the routing in onNavigationClick and always reports that back is shown.
     */
    override fun shouldShowBack(): Boolean {
        onNavigationClick()
        return true
    }

    override fun isSwipeEnabled() = true
    override fun onAttach() {
        analytics.logEvent(StringRes.eventRepairServicemanSkip)
        wizard.openDealerSelect(record.id)
    }

    override fun onItemClick(value: EmployeeSearchItem) {
        analytics.logEvent(StringRes.eventRepairServicemanSelected)
        // The selection lives only in the stored copy. The in-memory record is unchanged, and only
        // its id, which the copy shares, is needed for routing.
        storage.write(record.copy(servicemen = value))
        wizard.openDetails(record.id)
    }

    /**
     * With no dealer on the record, the query falls back to an empty id through orEmpty.
     */
    override fun itemsStream(): Observable<MutableList<EmployeeSearchItem>> {
        return employeesRepository
                .getEmployeeByType(record.dealer?.id.orEmpty(), EmployeeType.SERVICEMAN)
                .map(EmployeeResponse::getResult).toObservable()
    }

    /** Keeps the subscription with this presenter's, so it ends when the presenter is cleared. */
    private fun Disposable.registerTo() = addDisposable(this)
}
