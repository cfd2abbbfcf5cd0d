/*
 * Loads the user's vehicles together with the currently selected one and turns them into
 * VehicleViewData rows that mark the selection. start triggers the load. viewState moves to
 * LOADING on subscription and then to EMPTY or READY, while vehicleItems is refilled with the
 * rows. Row clicks and the add action become router navigation, and subclasses supply the
 * analytics message ids and the detail navigation.
 */
package com.ralvadex.dm.lib.screen.state

import android.os.Bundle
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.singleObserver
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Single

abstract class VehicleListViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val userVehiclesRepository: UserVehicleStore,
    private val appConfig: AppConfig,
    protected val router: Navigator
) : BaseViewModel(baseActivity, accessManager) {

    private val loadingState = io.reactivex.subjects.BehaviorSubject.createDefault(false)

    init {
        loadingState.hide()
    }

    /**
     * Shared with the list adapter; showVehicles replaces its whole content on each successful
     * load.
     */
    val vehicleItems = ObservableList<Any>()

    abstract fun getEmptyMessageResId(): Int

    abstract fun getContentMessageResId(): Int

    fun start(args: Bundle?) {
        loadVehicles(args)
    }

    open fun openAddVehicle() {
        router.navigateForResult(
            ServiceLocator.carsConnectionScreens.createRootScreen(
                CarConnectionInitArgs(
                    ConnectOption.ADD_AND_CHOOSE
                )
            ), 560
        )
    }

    open fun onVehicleClicked(vehicle: UserVehicle) {
        // A vehicle whose proof-of-ownership status is EXPIRED opens the vehicle screen from
        // vehicleSyncHolder instead of the detail screen; any other status goes to
        // openVehicleDetail.
        if (vehicle.proofOfOwnershipUserStatus == ProofOfOwnershipUserStatus.EXPIRED) {
            router.navigateTo(ServiceLocator.vehicleSyncHolder.vehicleScreen(vehicle))
        } else {
            openVehicleDetail(vehicle)
        }
    }

    protected abstract fun openVehicleDetail(vehicle: UserVehicle)

    protected open fun loadVehicles(args: Bundle?) {
        loadingState.onNext(AppConfigLookup.isAnalyticsEnabled(appConfig))

        // zip waits for both the vehicle list and the stored selection and emits once; if either
        // Single fails, no rows are produced. doOnSubscribe sets LOADING as soon as subscription
        // starts, before any data arrives, and observeOn delivers the combined rows on the main
        // thread.
        val source = Single.zip(
            getVehicleSource(),
            userVehiclesRepository.fetchSelection(),
            createVehicleCombiner()
        )
            .doOnSubscribe { viewState.setValue(LoadState.LOADING) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val observer = singleObserver<List<VehicleViewData>>(
            onSuccess = {
                showVehicles(it)
            })
        source.subscribe(observer)

        addDisposable(observer)
    }

    protected open fun getVehicleSource(): Single<List<UserVehicle>> {
        return userVehiclesRepository
            .vehicles
    }

    protected open fun showVehicles(vehicles: List<VehicleViewData>) {
        // An empty list still goes through setAll, so rows from an earlier load are cleared along
        // with the EMPTY state.
        if (vehicles.isEmpty()) {
            viewState.setValue(LoadState.EMPTY)
        } else {
            viewState.setValue(LoadState.READY)
        }

        vehicleItems.setAll(vehicles)
    }

    protected open fun createVehicleCombiner(): io.reactivex.functions.BiFunction<List<UserVehicle>, Optional<UserVehicle>, List<VehicleViewData>> {
        return io.reactivex.functions.BiFunction { vehicles: List<UserVehicle>,
            currentOptional: Optional<UserVehicle> ->
            val currentVehicleId = currentOptional.orElse(null)?.id

            val result = ArrayList<VehicleViewData>()
            result.addAll(vehicles.map { VehicleViewData(it, it.id == currentVehicleId) })

            return@BiFunction result
        }
    }
}
