/*
 * Vehicle-list presenter for the parts flow. loadVehicles reads the required PartsVehicleArgs from
 * the bundle, and openVehicleDetail looks up a dealer for the tapped vehicle, then navigates on
 * the main thread. When a dealer is found, a normal flow opens a new details screen, while a
 * reselect first stores the dealer for the vehicle and goes back to the existing details screen by
 * key. Without a dealer, the dealer-choice screen opens. loadVehicles must run before
 * openVehicleDetail, since args is only set there.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.dealerselect

import android.os.Bundle
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.SuccessAction
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.screen.state.VehicleListViewModel
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDestination
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDealerArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDetailsArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsVehicleArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DealerSearchProvider
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.PreselectedDealerParams
import io.reactivex.Single
import java.io.Serializable

class DealerSelectScreen(
        private val getPreselectedDealerCommand: DealerSearchProvider,
        private val partsRepository: PartsRepository,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        router: Navigator,
        userVehiclesRepositoryRx: UserVehicleStore,
        appConfig: AppConfig)
    : VehicleListViewModel(baseActivity, accessManager, userVehiclesRepositoryRx, appConfig, router) {

    /**
     * Assigned only in loadVehicles; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: PartsVehicleArgs

    private val emptyMessage = StringRes.parts_vehicle_select_empty

    private val contentMessage = StringRes.parts_vehicle_select_message

    override fun getEmptyMessageResId(): Int = emptyMessage

    override fun getContentMessageResId(): Int = contentMessage

    override fun loadVehicles(bundle: Bundle?) {
        // The base class loads first, so a missing or wrong argument throws only after super has
        // already run.
        super.loadVehicles(bundle)
        val key = ServiceLocator.partsAccessoriesScreens.argsKey
        // A null bundle and an absent key both end in the same IllegalStateException.
        val argument: Serializable = bundle?.getSerializable(key)
                ?: throw IllegalStateException("Argument with key=$key is obligatory")
        // A Serializable of any other type is rejected, and the message names both the expected
        // and the actual class.
        if (argument !is PartsVehicleArgs) {
            throw IllegalStateException("Argument with key=$key had to be ${PartsVehicleArgs::class} instead of ${argument.javaClass}")
        }
        args = argument
    }

    override fun openVehicleDetail(userVehicle: UserVehicle) {
        // The lookup gets the preselected dealer fields and contact ids from args plus the tapped
        // vehicle; its result is checked with isPresent/get, so having no dealer is a normal
        // value, not an error.
        val result = getPreselectedDealerCommand
                .fetchDealers(PreselectedDealerParams(args.preselectedDealer, args.preselectedDealerId, userVehicle, args.contactsIds))
                .flatMap { dealer ->
                    // On reselect the chosen dealer is stored for the vehicle before moving on
                    if (args.isReselect && dealer.isPresent) {
                        // andThen emits the same dealer only after the update completes; if the
                        // update fails, the chain errors, map never runs and the success action is
                        // not called.
                        partsRepository.updateVehicle(userVehicle, dealer.get()).andThen(Single.just(dealer))
                    } else {
                        Single.just(dealer)
                    }
                }
                .map { dealer ->
                    if (dealer.isPresent) {
                        // Three outcomes: dealer found on a normal flow builds a details screen
                        // carrying the dealer; dealer found on reselect goes back by key; no
                        // dealer opens the dealer screen, which is also given isReselect.
                        if (!args.isReselect) {
                            ServiceLocator.partsAccessoriesScreens
                                    .createDetailsScreen(PartsDetailsArgs(
                                            preselectedDealer = args.preselectedDealer,
                                            preselectedDealerId = args.preselectedDealerId,
                                            contactsIds = args.contactsIds,
                                            defaultDescription = args.defaultDescription,
                                            vehicle = userVehicle,
                                            dealer = dealer.get()))
                                    .let { MaintenanceDestination.ScreenDestination(it) }
                        } else {
                            // No new screen is built here: backTo returns to whatever screen is
                            // registered under detailsKey, which already exists on a reselect.
                            MaintenanceDestination.KeyDestination(ServiceLocator.partsAccessoriesScreens.detailsKey)
                        }
                    } else
                        ServiceLocator.partsAccessoriesScreens
                                .createDealerScreen(PartsDealerArgs(args.preselectedDealer,
                                        args.preselectedDealerId,
                                        args.contactsIds,
                                        args.defaultDescription,
                                        userVehicle,
                                        args.isReselect))
                                .let { MaintenanceDestination.ScreenDestination(it) }
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // The success action runs on the main thread because of the observeOn above, so the router
        // calls happen there.
        val observer = singleWithDefaults(success = object : SuccessAction<MaintenanceDestination> {
            override fun invoke(destination: MaintenanceDestination) {
                when (destination) {
                    is MaintenanceDestination.KeyDestination -> router.backTo(destination.screenKey)
                    is MaintenanceDestination.ScreenDestination -> router.navigateTo(destination.screen)
                }
            }
        })
        result.subscribeWith(observer)
        // subscribeWith returns the same observer it was given, so that object is also the
        // Disposable passed to addDisposable.
        addDisposable(observer)
    }
}
