/*
 * Works out which maintenance-request screen to open first and replaces the current screen with
 * it. onInitialize reads the InitArgs from the bundle and takes one of two paths. An existing
 * request has its details loaded and opens the result screen, or navigation goes back on error. A
 * dealer start runs a chain of vehicle, then dealer, then serviceman lookups, and stops at a
 * picker screen when a step cannot settle on one value. Each subscription is handed to
 * addDisposable, so it ends when the presenter clears.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.lists

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDealerArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.InitArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceServicemanArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceVehicleArgs
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceDetailsLoader
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.PreselectedDealerParams
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.PreselectedDealerUseCase
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanResult
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.route.state.VehicleManageViewModel
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaultsAlt
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

/**
 * Each lookup step is a separate open method returning Single<ScreenStruct>, so a subclass can
 * replace one step while the chain stays intact; only onInitialize subscribes.
 */
open class MaintenanceRequestInitPresenter(
        private val getPreselectedVehicleCommand: UserVehicleSource,
        private val getPreselectedServicemanCommand: ServicemanLookup,
        private val getPreselectedDealerCommand: PreselectedDealerUseCase,
        private val getMaintenanceRequestCommand: MaintenanceDetailsLoader,
        private val router: Navigator,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : VehicleManageViewModel(baseActivity, accessManager) {

    /**
     * Set only in onInitialize; reading it before that call throws, as for any unset lateinit
     * property.
     */
    lateinit var args: InitArgs

    /**
     * Keeps the subscription with the presenter, so it ends when the presenter clears.
     */
    private fun Disposable.disposable() = addDisposable(this)

    override fun onInitialize(bundle: Bundle?) {
        // The caller must have stored the InitArgs under this same key, or initialization fails
        // below.
        val name = ServiceLocator.maintenanceScreens.argsKey
        // A null bundle and a missing key both give null here, so both hit the first branch.
        args = when (val _args = bundle?.getSerializable(name)) {
            null -> throw IllegalStateException("Argument with key=$name is obligatory")
            // The wrong type fails fast here instead of as a cast error later; the message names
            // the expected and actual classes.
            !is InitArgs -> throw IllegalStateException("Argument with key=$name had to be ${InitArgs::class} instead of ${_args.javaClass}")
            else -> _args
        }

        // Copying args into a local val allows the smart casts below, which a mutable lateinit
        // property cannot get. Only the dealer path sets subscribeOn(io), so the details path runs
        // on whatever scheduler loadDetails uses. Both paths observe on the main thread before
        // calling the router.
        when (val a = args) {
            is InitArgs.ExistingRequestArgs -> getMaintenanceRequestCommand.loadDetails(a.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(singleWithDefaultsAlt(handleError = { router.goBack(); true }) { details ->
                        router.replaceWith(ServiceLocator.maintenanceScreens.resultScreen(details))
                    })
                    .disposable()
            is InitArgs.DealerInitArgs -> loadPreselectedVehicle(a)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(singleWithDefaultsAlt { screen ->
                        router.replaceWith(screen)
                    })
                    .disposable()
        }
    }

    // Picks the first screen to show: vehicle picker, dealer picker, serviceman picker or details.
    protected open fun loadPreselectedVehicle(initArgs: InitArgs.DealerInitArgs): Single<ScreenStruct> =
            getPreselectedVehicleCommand.fetchUserVehicle().flatMap { vehicleOpt ->
                if (vehicleOpt.isPresent)
                    // A known vehicle moves on to the dealer step. Without one, the vehicle picker
                    // gets the dealer, contact ids and time slot, so those choices are not lost.
                    loadPreselectedDealer(initArgs, vehicleOpt.get())
                else
                    Single.just(ServiceLocator.maintenanceScreens.vehicleScreen(MaintenanceVehicleArgs(
                            initArgs.dealer,
                            initArgs.contactIds,
                            initArgs.preselectedTimeSlotId)))

            }

    /**
     * Turns the serviceman lookup into a screen. One serviceman, or none (serviceman = null), goes
     * straight to the details screen. Many opens the serviceman picker with isReselect = false.
     * The resolved dealer and initArgs.dealer are passed as separate fields, because the resolved
     * one may differ from the dealer the flow started with.
     */
    protected open fun loadPreselectedServiceman(initArgs: InitArgs.DealerInitArgs, vehicle: UserVehicle, dealer: Dealer): Single<ScreenStruct> =
            getPreselectedServicemanCommand.lookupServicemen(dealer).flatMap { result ->
                when (result) {
                    is ServicemanResult.One ->
                        Single.just(ServiceLocator.maintenanceScreens.detailsScreen(MaintenanceDetailsArgs(
                                vehicle = vehicle,
                                serviceman = result.serviceman,
                                dealer = dealer,
                                preselectedDealer = initArgs.dealer,
                                contactIds = initArgs.contactIds,
                                preselectedTimeSlotId = initArgs.preselectedTimeSlotId
                        )))
                    is ServicemanResult.None ->
                        Single.just(ServiceLocator.maintenanceScreens.detailsScreen(MaintenanceDetailsArgs(
                                vehicle = vehicle,
                                serviceman = null,
                                dealer = dealer,
                                preselectedDealer = initArgs.dealer,
                                contactIds = initArgs.contactIds,
                                preselectedTimeSlotId = initArgs.preselectedTimeSlotId
                        )))
                    is ServicemanResult.Many ->
                        Single.just(ServiceLocator.maintenanceScreens.servicemanScreen(MaintenanceServicemanArgs(
                                vehicle = vehicle,
                                dealer = dealer,
                                preselectedDealer = initArgs.dealer,
                                contactIds = initArgs.contactIds,
                                preselectedTimeSlotId = initArgs.preselectedTimeSlotId,
                                isReselect = false)))
                }
            }

    /**
     * Asks the use case for a dealer, given the vehicle, contact ids and the dealer from the start
     * arguments, which may be absent. If none comes back, the dealer picker opens with the
     * vehicle, contact ids and time slot, but without initArgs.dealer.
     */
    protected open fun loadPreselectedDealer(initArgs: InitArgs.DealerInitArgs, vehicle: UserVehicle): Single<ScreenStruct> =
            getPreselectedDealerCommand.execute(PreselectedDealerParams(
                    vehicle,
                    initArgs.contactIds,
                    initArgs.dealer)).flatMap { dealerOpt ->
                if (dealerOpt.isPresent)
                    // With a dealer chosen, the result of the serviceman step becomes the result
                    // of this whole chain.
                    loadPreselectedServiceman(initArgs, vehicle, dealerOpt.get())
                else
                    Single.just(ServiceLocator.maintenanceScreens.dealerScreen(MaintenanceDealerArgs(
                            vehicle,
                            initArgs.contactIds,
                            initArgs.preselectedTimeSlotId,
                            false)))
            }
}
