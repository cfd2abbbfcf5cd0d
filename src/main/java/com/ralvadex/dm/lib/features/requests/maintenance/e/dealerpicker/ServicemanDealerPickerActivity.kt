/*
 * Lets the user pick a dealer for a maintenance request and turns that choice into the next
 * navigation step. onArgumentsReceived must run first, because it stores the MaintenanceDealerArgs
 * that the search filter, the NSC id lookup and the selection handler all read. When a dealer is
 * picked, its servicemen are looked up. A single serviceman or no serviceman is saved to the
 * repository straight away, and the flow then opens the details screen, or returns to the details
 * route in reselect mode. Several servicemen lead to the serviceman screen. Analytics events mark
 * the screen opening, the dealer selection and cancellation.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.e.dealerpicker

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDealerArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDestination
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceServicemanArgs
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/** View model for choosing dealer for maintenance request. */
class ServicemanDealerPickerActivity(
    private val getPreselectedServicemanCommand: ServicemanLookup,
    private val analytics: Analytics,
    private val router: Navigator,
    private val vanillaMaintenanceRepository: MaintenanceRepository,
    applicationRepository: ApplicationRepositoryRx,
    nscIdProvider: TokenProvider,
    dictionariesRepository: CatalogRepository,
    locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : ChooseDealerViewModel(router, applicationRepository, nscIdProvider, dictionariesRepository, locationRepository, baseActivity, accessManager) {

    /**
     * Set in onArgumentsReceived before the base class is called, which keeps the later readers
     * from hitting an uninitialized property.
     */
    private lateinit var args: MaintenanceDealerArgs
    /**
     * isNationalMode reports this flag, which starts false and is not reassigned anywhere in this
     * class.
     */
    private var dealerSelected = false
    /**
     * Constant true, returned by isSingleBrandMode.
     */
    private val searchEnabled = true

    override fun getTitleRes(): Int = StringRes.ds_choose_dealer_maintenance_title

    override fun isSingleBrandMode(): Boolean = searchEnabled

    /**
     * The cancel event is tracked before the back navigation, so it is recorded whenever the user
     * leaves this way.
     */
    override fun navigateBack() {
        analytics.track(StringRes.maintenance_dealer_search_cancelled_event)
        router.goBack()
    }

    override fun isNationalMode(): Boolean = dealerSelected

    /**
     * The save for One and None happens in flatMap before map builds the destination, so by the
     * time navigation runs the details are already stored. A failed save errors the chain and
     * stops navigation.
     */
    override fun onDealerSelected(dealer: Dealer) {
        analytics.track(StringRes.maintenance_dealer_selected_event)
        addDisposable(getPreselectedServicemanCommand
            .lookupServicemen(dealer)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { servicemanResult ->
                // A single or no serviceman is saved right away; many servicemen are chosen on the next screen.
                when (servicemanResult) {
                    is ServicemanResult.One -> vanillaMaintenanceRepository.sendMaintenanceDetails(args.vehicle, dealer, servicemanResult.serviceman)
                        .andThen(Single.just(servicemanResult))
                    is ServicemanResult.None -> vanillaMaintenanceRepository.sendMaintenanceDetails(args.vehicle, dealer, null)
                        .andThen(Single.just(servicemanResult))
                    else -> Single.just(servicemanResult)
                }
            }
            .map { servicemanResult ->
                when (servicemanResult) {
                    is ServicemanResult.One -> if (args.isReselect) {
                        // In reselect mode the details were already saved above, so only the
                        // details route key is needed.
                        MaintenanceDestination.KeyDestination(ServiceLocator.maintenanceScreens.detailsRoute)
                    } else {
                        // On this path preselectedDealer is always null, and the chosen serviceman
                        // is passed along in the details arguments.
                        MaintenanceDestination.ScreenDestination(ServiceLocator.maintenanceScreens.detailsScreen(
                            MaintenanceDetailsArgs(vehicle = args.vehicle, dealer = dealer, serviceman = servicemanResult.serviceman, preselectedDealer = null,
                                contactIds = args.contactIds, preselectedTimeSlotId = args.preselectedTimeSlotId)
                        ))
                    }
                    is ServicemanResult.None -> if (args.isReselect) {
                        MaintenanceDestination.KeyDestination(ServiceLocator.maintenanceScreens.detailsRoute)
                    } else {
                        // Same as the single-serviceman case but with serviceman = null, matching
                        // the null sent to the repository.
                        MaintenanceDestination.ScreenDestination(ServiceLocator.maintenanceScreens.detailsScreen(
                            MaintenanceDetailsArgs(vehicle = args.vehicle, dealer = dealer, serviceman = null, preselectedDealer = null,
                                contactIds = args.contactIds, preselectedTimeSlotId = args.preselectedTimeSlotId)
                        ))
                    }
                    is ServicemanResult.Many -> MaintenanceDestination.ScreenDestination(ServiceLocator.maintenanceScreens.servicemanScreen(
                        MaintenanceServicemanArgs(args.vehicle, dealer, null, args.contactIds, args.preselectedTimeSlotId, args.isReselect)
                    ))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleWithDefaults { destination: MaintenanceDestination ->
                when (destination) {
                    is MaintenanceDestination.KeyDestination -> router.navigateByKey(destination.screenKey)
                    is MaintenanceDestination.ScreenDestination -> router.navigateTo(destination.screen)
                }
            }))
    }

    /**
     * Builds the dealer query: it requests the listed fields, filters by the vehicle's brand and
     * the contact ids, and keeps only dealers where maintenance is available.
     */
    override fun createSearchInfo() = DealerSearchInfo().apply {
        fields = listOf(DealerFields.BRANDS, DealerFields.ACTIVITIES, DealerFields.SERVICE_DAYS, DealerFields.WORK_DAYS, DealerFields.SERVICE_MEN_COUNT)
        // A brand with id 7 gives listOf(7). If the model has no brand, or the brand has no id,
        // brands stays null.
        brands = args.vehicle.model.brand?.id?.let { listOf(it) }
        dealers = args.contactIds
        isMaintenanceAvailable = true
    }

    /**
     * Throws IllegalStateException when the bundle, the key or the MaintenanceDealerArgs type is
     * missing.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {
        val key = ServiceLocator.maintenanceScreens.argsKey
        val serializable = bundle?.getSerializable(key)
            ?: throw IllegalStateException("Argument with key=$key is obligatory")
        if (serializable !is MaintenanceDealerArgs) {
            throw IllegalStateException("Argument with key=$key had to be ${MaintenanceDealerArgs::class} instead of ${serializable.javaClass}")
        }
        // Assigned before super.onArgumentsReceived, so base-class work started from there can
        // already use createSearchInfo and getNscId, which both read args.
        args = serializable

        super.onArgumentsReceived(bundle)

        // Tracked only after validation and base setup succeed, so a bad bundle throws before any
        // open event is sent.
        analytics.track(StringRes.maintenance_dealer_screen_opened_event)
    }

    /**
     * Only a non-null empty contact list short-circuits to an empty Optional. With contactIds = []
     * the result is empty, while null or a non-empty list defers to the base class.
     */
    override fun getNscId(): Single<Optional<String>> = if (args.contactIds?.isEmpty() == true) Single.just(Optional.empty<String>()) else super.getNscId()
}
