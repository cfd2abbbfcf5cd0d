/*
 * Runs the dealer picker for an insurance request on top of ChooseDealerViewModel.
 * onArgumentsReceived reads InsuranceDealerSelectArgs from the bundle into the lateinit args
 * field. createSearchInfo, getNscId and onDealerSelected all read that field, so they need that
 * step to have run first. The search is narrowed to the vehicle's brand and the request's contact
 * dealer ids. A first selection opens the details screen with new args. A reselection saves
 * vehicle and dealer through the repository, then goes back to the details screen by key.
 */
package com.ralvadex.dm.lib.features.requests.insurance.dealersearch

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDealerSelectArgs
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDetailsArgs
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class InsuranceDealerPresenter(
    private val router: Navigator,
    private val insuranceRepository: InsuranceRepository,
    applicationRepository: ApplicationRepositoryRx,
    nscIdProvider: TokenProvider,
    dictionariesRepository: CatalogRepository,
    locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val analytics: Analytics
) : ChooseDealerViewModel(
    router,
    applicationRepository,
    nscIdProvider,
    dictionariesRepository,
    locationRepository,
    baseActivity,
    accessManager
) {

    /**
     * Reading this before onArgumentsReceived assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: InsuranceDealerSelectArgs
    val isFallbackEnabled = false
    val isUsesDefaultSearch = true
    /**
     * These overrides return the two constant flags above, so single-brand mode is always false
     * and national mode always true.
     */
    override fun isSingleBrandMode() = isFallbackEnabled
    override fun isNationalMode() = isUsesDefaultSearch

    override fun onDealerSelected(dealer: Dealer) {
        // The event is tracked before the branch, so both first selection and reselection record
        // it.
        analytics.track(StringRes.insuranceDealerSelectedEvent)
        // On a first selection both preselected fields are null, and only the chosen dealer is
        // passed on with the vehicle and contact ids.
        if (!args.isReselect) {
            router.navigateTo(
                ServiceLocator.insuranceScreens.openDetails(
                    args = InsuranceDetailsArgs(
                        vehicle = args.vehicle,
                        dealer = dealer,
                        preselectedDealer = null,
                        contactsIds = args.contactsIds,
                        preselectedDealerId = null
                    )
                )
            )
        } else {
            // Re-selection: store the new dealer, then return to the details screen
            addDisposable(
                insuranceRepository.updateVehicleAndDealer(
                    vehicle = args.vehicle,
                    dealer = dealer,
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        completableWithDefaults(
                            attachedViewModel = this,
                            onComplete = {
                                router.navigateByKey(ServiceLocator.insuranceScreens.detailsKey)
                            }
                        )
                    )
            )
        }
    }

    val titleResId: Int
        get() = StringRes.insuranceDealerSearchTitle

    override fun getTitleRes(): Int? = titleResId

    override fun createSearchInfo(): DealerSearchInfo {
        return DealerSearchInfo().apply {
            fields = listOf(
                DealerFields.BRANDS,
                DealerFields.ACTIVITIES,
                DealerFields.SERVICE_DAYS,
                DealerFields.WORK_DAYS,
            )
            // A brand with no id gives a one-element list holding null.
            brands = listOf(args.vehicle.model.brand?.id)
            // This may be null or empty; getNscId checks the same field with isNullOrEmpty.
            dealers = args.contactsIds
            isInsuranceAvailable = true
        }
    }

    override fun getNscId(): Single<Optional<String>> {
        // When contact dealer ids are present, this returns an empty Optional instead of the base
        // class's id. Otherwise the lookup is left to super.
        return if (!args.contactsIds.isNullOrEmpty()) {
            Single.just(Optional.empty())
        } else {
            super.getNscId()
        }
    }

    override fun onArgumentsReceived(savedInstanceState: Bundle?) {
        // The base class handles the bundle first; then the tracking event fires and the insurance
        // args are parsed.
        super.onArgumentsReceived(savedInstanceState)
        analytics.track(StringRes.insuranceDealerSearchOpenedEvent)
        val argsKey = ServiceLocator.insuranceScreens.argsKey
        // Args are read from savedInstanceState under the shared key. A null bundle or a missing
        // key both end in IllegalStateException.
        val args = savedInstanceState?.getSerializable(argsKey)
            ?: throw IllegalStateException(
                "Argument with " +
                        "key=$argsKey is obligatory"
            )
        // A value of any other serializable type fails here, and the message names the expected
        // and actual classes.
        if (args !is InsuranceDealerSelectArgs)
            throw IllegalStateException(
                "Argument with key=$argsKey " +
                        "had to be ${InsuranceDealerSelectArgs::class} instead of ${args.javaClass}"
            )
        // The local val shadows the field, so this.args is needed to store the checked value.
        this.args = args
    }
}
