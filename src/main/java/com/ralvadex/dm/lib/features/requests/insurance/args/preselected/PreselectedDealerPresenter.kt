/*
 * Lets the user pick a vehicle for an insurance request, then decides where to go next from a
 * dealer search. loadVehicles reads InsuranceVehicleArgs from the bundle and stores them before
 * the base class loads the list. openVehicleDetail runs fetchPreselectedDealer, which searches
 * dealers with those args and, in reselect mode, first saves the vehicle and found dealer. It then
 * maps the outcome to a MaintenanceDestination that the router follows on the main thread.
 * loadVehicles must therefore run before any vehicle tap.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.preselected

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.singleWithCallbacks
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.screen.state.VehicleListViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDealerSelectArgs
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDetailsArgs
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceVehicleArgs
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository
import com.ralvadex.dm.lib.features.requests.insurance.details.DealerSearchParams
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDealerSearchSource
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDestination
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PreselectedDealerPresenter(private val getPreselectedDealerCommand: InsuranceDealerSearchSource,
                                 private val insuranceRepository: InsuranceRepository,
                                 baseActivity: BaseActivity,
                                 accessManager: UserSessionManager,
                                 router: Navigator,
                                 vanillaUserVehiclesRepository: UserVehicleStore,
                                 appConfig: AppConfig) : VehicleListViewModel(baseActivity, accessManager, vanillaUserVehiclesRepository, appConfig, router) {

    /**
     * Set only in loadVehicles; reading it earlier throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    private lateinit var args: InsuranceVehicleArgs

    private val contentMessage: Int
        get() = StringRes.insurance_select_vehicle_message
    private val emptyMessage: Int
        get() = StringRes.insurance_select_vehicle_empty

    override fun getContentMessageResId(): Int = contentMessage

    override fun getEmptyMessageResId(): Int = emptyMessage

    /**
     * Throws IllegalStateException when the bundle is null, lacks the key, or holds another type,
     * so a bad launch fails immediately instead of on the first tap.
     */
    override fun loadVehicles(bundle: Bundle?) {
        val key = ServiceLocator.insuranceScreens.argsKey
        val serializable = bundle?.getSerializable(key)
                ?: throw IllegalStateException("Argument with key=$key is obligatory")
        if (serializable !is InsuranceVehicleArgs) {
            throw IllegalStateException("Argument with key=$key had to be ${InsuranceVehicleArgs::class} instead of ${serializable.javaClass}")
        }
        args = serializable
        // The base class is called only after args is stored, so any vehicle callback it triggers
        // can already read args.
        super.loadVehicles(bundle)
    }

    /**
     * Resolves the destination asynchronously and registers the observer through addDisposable, so
     * the pending search is tied to the presenter's disposables.
     */
    override fun openVehicleDetail(userVehicle: UserVehicle) {
        // Results are delivered on the Android main thread, where the callback below calls the
        // router.
        val destination = fetchPreselectedDealer(userVehicle)
                .observeOn(AndroidSchedulers.mainThread())
        // ScreenDestination pushes a new screen with navigateTo, while KeyDestination returns to
        // an existing screen by its key with backTo.
        val observer = singleWithCallbacks { result: MaintenanceDestination ->
            when (result) {
                is MaintenanceDestination.ScreenDestination -> router.navigateTo(result.screen)
                is MaintenanceDestination.KeyDestination    -> router.backTo(result.screenKey)
            }
        }
        destination.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Builds DealerSearchParams from the tapped vehicle plus contactsIds and both
     * preselected-dealer values from args. It then passes the resulting Optional through
     * resolveDealerOption and buildDealerResult, in that order.
     */
    private fun fetchPreselectedDealer(vehicle: UserVehicle): Single<MaintenanceDestination> =
            getPreselectedDealerCommand.fetchDealers(
                    DealerSearchParams(
                            vehicle,
                            args.contactsIds,
                            args.preselectedDealer,
                            args.preselectedDealerId
                    )
            )
                    .flatMap { resolveDealerOption(vehicle, it) }
                    .map { buildDealerResult(vehicle, it) }

    /**
     * Only when reselecting and a dealer was found, the repository update must complete first, and
     * then the same Optional is re-emitted. If the update fails, the chain errors and
     * buildDealerResult is not reached. In every other case the Optional passes through unchanged.
     */
    private fun resolveDealerOption(vehicle: UserVehicle,
                                    dealerOpt: Optional<Dealer>) =
            when {
                args.isReselect && dealerOpt.isPresent -> insuranceRepository
                        .updateVehicleAndDealer(vehicle, dealerOpt.get())
                        .andThen(Single.just(dealerOpt))
                else                                   -> Single.just(dealerOpt)
            }

    /**
     * There are three outcomes. A found dealer without reselect opens insurance details for that
     * vehicle and dealer. A found dealer while reselecting goes back to the existing details
     * screen by detailsKey. No dealer opens dealer selection, passing isReselect along. For
     * example, isReselect=true with an empty Optional still yields the dealer selection screen,
     * not KeyDestination.
     */
    private fun buildDealerResult(vehicle: UserVehicle,
                                  dealerOpt: Optional<Dealer>): MaintenanceDestination =
            when {
                dealerOpt.isPresent -> {
                    if (!args.isReselect) {
                        MaintenanceDestination.ScreenDestination(
                                ServiceLocator.insuranceScreens.openDetails(
                                        InsuranceDetailsArgs(
                                                vehicle = vehicle,
                                                dealer = dealerOpt.get(),
                                                preselectedDealer = args.preselectedDealer,
                                                contactsIds = args.contactsIds,
                                                preselectedDealerId = args.preselectedDealerId
                                        )
                                )
                        )
                    } else {
                        MaintenanceDestination.KeyDestination(
                                ServiceLocator.insuranceScreens.detailsKey
                        )
                    }
                }
                else                -> {
                    MaintenanceDestination.ScreenDestination(
                            ServiceLocator.insuranceScreens.openDealerSelect(
                                    InsuranceDealerSelectArgs(
                                            vehicle = vehicle,
                                            contactsIds = args.contactsIds,
                                            isReselect = args.isReselect
                                    )
                            )
                    )
                }
            }
}
