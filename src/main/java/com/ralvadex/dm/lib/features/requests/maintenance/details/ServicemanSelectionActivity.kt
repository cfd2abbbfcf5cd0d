/*
 * Drives the vehicle list at the start of the maintenance booking flow and works out which screen
 * follows once the user taps a vehicle. loadVehicles must run first, since it stores the
 * MaintenanceVehicleArgs that every later step reads. A tap goes through openVehicleDetail, which
 * chains the dealer preselection (loadPreselectedDealerResult) into the serviceman lookup
 * (loadServicemen). The result is a MaintenanceDestination, which is either a route key or a
 * screen. In reselect mode, a single serviceman or no serviceman is saved straight to the
 * repository, and the flow jumps back to the details route instead of opening a new screen.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.details

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.screen.state.VehicleListViewModel
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDealerArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDestination
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceServicemanArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceVehicleArgs
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.PreselectedDealerParams
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.PreselectedDealerUseCase
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/** Lists the user's vehicles for choosing the one for which maintenance is booked. */
class ServicemanSelectionActivity(
    private val getPreselectedDealerCommand: PreselectedDealerUseCase,
    private val getPreselectedServicemanCommand: ServicemanLookup,
    private val vanillaMaintenanceRepository: MaintenanceRepository,
    router: Navigator,
    userVehiclesRepository: UserVehicleStore,
    appConfig: AppConfig,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : VehicleListViewModel(baseActivity, accessManager, userVehiclesRepository, appConfig, router) {

    /**
     * Assigned only in loadVehicles and read by both resolver methods, so opening a vehicle before
     * loadVehicles has run fails with an uninitialized-property error.
     */
    private lateinit var args: MaintenanceVehicleArgs

    /**
     * String shown by the base list when the user has no vehicles to pick from.
     */
    override fun getEmptyMessageResId(): Int = StringRes.ds_maintenance_no_service_history_body

    override fun getContentMessageResId(): Int = StringRes.ds_maintenance_select_service_history_car

    /**
     * args is assigned before super.loadVehicles runs, so anything the base class starts from
     * there can already read it.
     */
    override fun loadVehicles(bundle: Bundle?) {
        val key = ServiceLocator.maintenanceScreens.argsKey
        // A null bundle and a missing key both end up at the elvis throw, so either case stops the
        // screen with the same message.
        val serializable = bundle?.getSerializable(key)
            ?: throw IllegalStateException("Argument with key=$key is obligatory")
        // Guards the smart cast below, and the message names both the expected class and the class
        // actually found.
        if (serializable !is MaintenanceVehicleArgs) {
            throw IllegalStateException("Argument with key=$key had to be ${MaintenanceVehicleArgs::class} instead of ${serializable.javaClass}")
        }
        args = serializable

        super.loadVehicles(bundle)
    }

    /**
     * Resolves the destination off the main thread where the source allows, switches to the main
     * thread, and then navigates by route key or by screen object. The subscription is handed to
     * addDisposable.
     */
    override fun openVehicleDetail(userVehicle: UserVehicle) {
        addDisposable(loadPreselectedDealerResult(userVehicle)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleWithDefaults { destination: MaintenanceDestination ->
                when (destination) {
                    is MaintenanceDestination.KeyDestination -> router.navigateByKey(destination.screenKey)
                    is MaintenanceDestination.ScreenDestination -> router.navigateTo(destination.screen)
                }
            }))
    }

    /** Resolves the preselected dealer and the screen to open next; without a dealer the dealer picker follows. */
    protected fun loadPreselectedDealerResult(userVehicle: UserVehicle): Single<MaintenanceDestination> = getPreselectedDealerCommand
        .fetchDealers(PreselectedDealerParams(userVehicle, args.contactIds, args.preselectedDealer))
        .flatMap { dealerOpt ->
            when {
                // A preselected dealer skips the dealer picker entirely and goes straight to the
                // serviceman lookup for that dealer.
                dealerOpt.isPresent -> {
                    val dealer = dealerOpt.get()
                    loadServicemen(userVehicle, dealer)
                }
                else -> {
                    // Without a dealer, the dealer picker opens, and contact ids, time slot and
                    // the reselect flag are forwarded so the picker can continue the same flow.
                    val screen = ServiceLocator.maintenanceScreens.dealerScreen(
                        MaintenanceDealerArgs(userVehicle, args.contactIds, args.preselectedTimeSlotId, args.isReselect)
                    )
                    Single.just(MaintenanceDestination.ScreenDestination(screen))
                }
            }
        }

    /** Looks up the dealer's servicemen; on reselection the chosen details are saved and the details route is returned. */
    protected fun loadServicemen(userVehicle: UserVehicle, dealer: Dealer): Single<MaintenanceDestination> = getPreselectedServicemanCommand
        .lookupServicemen(dealer)
        .flatMap { servicemanResult: ServicemanResult ->
            when (servicemanResult) {
                is ServicemanResult.Many -> {
                    // Several servicemen mean the user has to choose one, so the serviceman screen
                    // opens, and on this path the last argument is passed as the literal true.
                    val screen = ServiceLocator.maintenanceScreens.servicemanScreen(
                        MaintenanceServicemanArgs(userVehicle, dealer, args.preselectedDealer, args.contactIds, args.preselectedTimeSlotId, true)
                    )
                    Single.just(MaintenanceDestination.ScreenDestination(screen))
                }
                is ServicemanResult.One -> if (args.isReselect) {
                    // andThen emits the details route only after the save completes, so if the
                    // save fails the Single errors and no navigation happens.
                    vanillaMaintenanceRepository.sendMaintenanceDetails(userVehicle, dealer, servicemanResult.serviceman)
                        .andThen(Single.just(MaintenanceDestination.KeyDestination(ServiceLocator.maintenanceScreens.detailsRoute)))
                } else {
                    // Outside reselect mode nothing is saved yet, and the single serviceman simply
                    // travels to the details screen inside its arguments.
                    val detailsArgs = MaintenanceDetailsArgs(vehicle = userVehicle, dealer = dealer, serviceman = servicemanResult.serviceman,
                        preselectedDealer = args.preselectedDealer, contactIds = args.contactIds, preselectedTimeSlotId = args.preselectedTimeSlotId)
                    val screen = ServiceLocator.maintenanceScreens.detailsScreen(detailsArgs)
                    Single.just(MaintenanceDestination.ScreenDestination(screen))
                }
                is ServicemanResult.None -> if (args.isReselect) {
                    // Same as the single-serviceman branch, but the details are saved with a null
                    // serviceman.
                    vanillaMaintenanceRepository.sendMaintenanceDetails(userVehicle, dealer, null)
                        .andThen(Single.just(MaintenanceDestination.KeyDestination(ServiceLocator.maintenanceScreens.detailsRoute)))
                } else {
                    // The details screen opens with serviceman = null, so it receives the dealer
                    // without any serviceman.
                    val detailsArgs = MaintenanceDetailsArgs(vehicle = userVehicle, dealer = dealer, serviceman = null,
                        preselectedDealer = args.preselectedDealer, contactIds = args.contactIds, preselectedTimeSlotId = args.preselectedTimeSlotId)
                    val screen = ServiceLocator.maintenanceScreens.detailsScreen(detailsArgs)
                    Single.just(MaintenanceDestination.ScreenDestination(screen))
                }
            }
        }
}
