/*
 * Runs the vehicle step of the repair wizard. It loads or creates the record, lists the user's
 * vehicles for the record's dealer, and runs a dealer search once a vehicle is chosen. The
 * DealerSearchCoordinator and its RxPermissions are built in onLoad, so onLoad must run before a
 * vehicle can be chosen. After a choice, the vehicle is stored at once. The search result may then
 * add the dealer, and routing reads the record back from the store to see that latest write.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.DealerSearchResponse
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.data.dealers.helpers.hasOpenings
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.RepairRecord
import com.ralvadex.dm.lib.features.repair.viewmodel.DealerSearchCoordinator
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.app.utils.Schedulers
import com.ralvadex.dm.lib.presenters.VehicleListPresenter
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

open class VehiclePresenter constructor(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val userVehiclesRepository: UserVehicleStore,
    router: Navigator,
    private val wizard: RepairRouter,
    private val recordStorage: TypedRecordStore<RepairRecord>,
    private val dealersRepository: DealersInteractor,
    private val applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val schedulers: Schedulers,
    private val locationRepository: LocationRepository
) : VehicleListPresenter(baseActivity, accessManager, userVehiclesRepository, router) {

    private lateinit var record: RepairRecord
    private lateinit var getDealersCommand: DealerSearchCoordinator
    private var reselect = false
    private lateinit var rxPermissions: RxPermissions

    override fun getHeaderRes() = StringRes.repairVehicleHeader
    override fun getSubtitleRes() = StringRes.repairVehicleSubtitle

    override fun onLoad(state: Bundle?) {
        // RxPermissions is bound to this activity and is handed to the dealer search, together
        // with location, dealer, application and token sources.
        rxPermissions = RxPermissions(baseActivity)
        getDealersCommand = DealerSearchCoordinator(locationRepository, dealersRepository, applicationRepository, rxPermissions, nscIdProvider)

        reselect = state?.getBoolean("KEY_RESELECT") ?: false
        record = state?.getString("KEY_RECORD_ID")?.let {
            recordStorage.read(it)
        } ?: RepairRecord()

        // Even a newly created record is written, so later screens can read it by its id.
        recordStorage.write(record)
        super.onLoad(state)
    }

    /**
     * While reselecting, back returns to dealer selection; otherwise the wizard simply goes back.
     */
    override fun onNavigationClick() {
        if (reselect) {
            wizard.openDealerSelect(record.id)
        } else {
            wizard.goBack()
        }
    }

    override fun shouldShowBack(): Boolean {
        onNavigationClick()
        return true
    }

    override fun onVehicleChosen(value: UserVehicle) {
        // The in-memory record is updated as well, so the single-dealer copy written below starts
        // from the chosen vehicle.
        record = record.copy(vehicle = value)
        recordStorage.write(record)

        getDealersCommand.searchDealers(record)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeWith(object : ProgressSingleObserver<DealerSearchResponse>(baseActivity, accessManager) {
                    override fun onSuccess(dealerSearchResponse: DealerSearchResponse) {
                        super.onSuccess(dealerSearchResponse)
                        val dealers = dealerSearchResponse

                        // Exactly one result fixes the dealer and sets isOnlyOneDealerAvailable,
                        // which the serviceman step's back routing reads. Any other total leaves
                        // the stored dealer as it was.
                        if (dealers.total == 1) {
                            recordStorage.write(
                                    record.copy(dealer = dealers.result[0], isOnlyOneDealerAvailable = true, vehicle = value)
                            )
                        }

                        // The store is read again so the dealer written just above is seen. A
                        // dealer with openings leads to employee select and passes reselect on; no
                        // dealer leads to dealer select; anything else opens details.
                        if (recordStorage.read(record.id)?.dealer.hasOpenings()) {
                            wizard.openEmployeeSelect(record.id, reselect)
                        } else if (recordStorage.read(record.id)?.dealer == null) {
                            wizard.openDealerSelect(record.id)
                        } else wizard.openDetails(record.id)
                    }
                }).registerTo()
    }

    override fun itemsStream(): Observable<MutableList<UserVehicle>> {
        // take(1) makes the list receive only the first emission for the dealer, after which the
        // stream completes.
        return userVehiclesRepository.observeForDealer(record.dealer).take(1)
    }

    /** Keeps the subscription with this presenter's, so it ends when the presenter is cleared. */
    private fun Disposable.registerTo() = addDisposable(this)
}
