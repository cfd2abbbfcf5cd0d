/*
 * Decides which parts-request screen to open from arguments that may describe the request only in
 * part. onInitialize reads RequestArgs from the bundle. An existing request is loaded by id and
 * opened on its result screen. A new request first resolves a vehicle and then a dealer, and opens
 * the vehicle, dealer or details screen depending on what was found. Each branch ends in
 * router.replaceWith on the main thread, and its subscription is registered with addDisposable.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.preselected

import android.os.Bundle
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource
import com.ralvadex.dm.lib.route.state.VehicleManageViewModel
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDealerArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDetailsArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsVehicleArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.RequestArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DealerSearchProvider
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.PartsLoader
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.PreselectedDealerParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PreselectedRequestPresenter(
    private val getPreselectedVehicleCommand: UserVehicleSource,
    private val getPreselectedDealerCommand: DealerSearchProvider,
    private val getPartsRequestCommand: PartsLoader,
    private val router: Navigator,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
) : VehicleManageViewModel(baseActivity, accessManager) {

    /**
     * Assigned once in onInitialize from the bundle; any other type makes onInitialize throw.
     */
    private lateinit var args: RequestArgs

    override fun onInitialize(bundle: Bundle?) {
        val key = ServiceLocator.partsAccessoriesScreens.argsKey
        // A missing bundle or key throws IllegalStateException, so the routing below never runs
        // without arguments.
        val arguments = bundle?.getSerializable(key)
            ?: throw IllegalStateException("Argument with key=$key is obligatory")

        if (arguments is RequestArgs) {
            args = arguments
        } else {
            throw IllegalStateException("Argument with key=$key had to be ${RequestArgs::class} instead of ${arguments::class.java}")
        }

        // args is a mutable property and cannot be smart-cast, so each branch casts it explicitly.
        when (args) {
            is RequestArgs.NewRequestArgs -> openPreselectedVehicle(args as RequestArgs.NewRequestArgs)
            is RequestArgs.ExistingRequestArgs -> openExistingRequest(args as RequestArgs.ExistingRequestArgs)
        }
    }

    private fun openExistingRequest(args: RequestArgs.ExistingRequestArgs) {
        // The loaded request result is passed directly to createResultScreen; nothing navigates
        // until loading succeeds.
        getPartsRequestCommand.loadParts(args.requestId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleWithDefaults { result ->
                router.replaceWith(ServiceLocator.partsAccessoriesScreens.createResultScreen(result))
            }).also { addDisposable(it) }
    }

    /**
     * With no vehicle, the vehicle screen opens. With a vehicle but no dealer, the dealer screen
     * opens. With both, the details screen opens.
     */
    private fun openPreselectedVehicle(args: RequestArgs.NewRequestArgs) {
        getPreselectedVehicleCommand.fetchUserVehicle()
            .flatMap { vehicle ->
                if (vehicle.isPresent) {
                    fetchDealerForVehicle(args, vehicle.get())
                } else {
                    // No vehicle was found, so only the preselected dealer data, contacts and
                    // default description are carried forward to the vehicle screen for the later
                    // steps.
                    Single.just(ServiceLocator.partsAccessoriesScreens.createVehicleScreen(
                        PartsVehicleArgs(
                            preselectedDealer = args.preselectedDealer,
                            preselectedDealerId = args.preselectedDealerId,
                            contactsIds = args.contactsIds,
                            defaultDescription = args.defaultDescription,
                            false,
                        )
                    ))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleWithDefaults { screen ->
                router.replaceWith(screen)
            }).also { addDisposable(it) }
    }

    /**
     * The dealer lookup receives the resolved vehicle together with the preselected dealer and
     * contacts, so the dealer found depends on that vehicle.
     */
    private fun fetchDealerForVehicle(args: RequestArgs.NewRequestArgs, vehicle: UserVehicle) : Single<ScreenStruct> =
        getPreselectedDealerCommand.fetchDealers(
            PreselectedDealerParams(
                preselectedDealer = args.preselectedDealer,
                preselectedDealerId = args.preselectedDealerId,
                vehicle = vehicle,
                contactsIds = args.contactsIds,
            )
        ).flatMap { dealer ->
            if (dealer.isPresent) {
                // Both vehicle and dealer are known, so the flow skips the selection steps and
                // opens the details screen with the original preselection data passed along.
                Single.just(ServiceLocator.partsAccessoriesScreens.createDetailsScreen(
                    PartsDetailsArgs(
                        vehicle = vehicle,
                        dealer = dealer.get(),
                        preselectedDealer = args.preselectedDealer,
                        preselectedDealerId = args.preselectedDealerId,
                        contactsIds = args.contactsIds,
                        defaultDescription = args.defaultDescription,
                    )
                ))
            } else {
                // No dealer matched, so the dealer screen opens with the resolved vehicle and the
                // remaining arguments, including the trailing false passed by position.
                Single.just(ServiceLocator.partsAccessoriesScreens.createDealerScreen(
                    PartsDealerArgs(
                        preselectedDealer = args.preselectedDealer,
                        preselectedDealerId = args.preselectedDealerId,
                        contactsIds = args.contactsIds,
                        defaultDescription = args.defaultDescription,
                        vehicle = vehicle,
                        false,
                    )
                ))
            }
        }
}
