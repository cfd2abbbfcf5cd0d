/*
 * Drives the dealer list for car connection. Arguments arrive first through onArgumentsReceived.
 * createSearchInfo then limits the search to the brand in those arguments. When a dealer is
 * picked, onDealerSelected forwards the dealer and the stored arguments to the vehicle screen.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect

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
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectionArgs
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import io.reactivex.Single

class DealerSelectViewModel(
    private val router: Navigator,
    private val analytics: Analytics,
    applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider,
    dictionariesRepository: CatalogRepository,
    locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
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
     * Set only in onArgumentsReceived, so createSearchInfo and onDealerSelected throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var args: DealerSelectArgs

    override fun onDealerSelected(dealer: Dealer) {
        analytics.track(StringRes.eventDealerSelected)
        val screens = ServiceLocator.carsConnectionScreens
        // Returns to the screen registered under vinKey first, so the vehicle screen opens on top
        // of the VIN step rather than on top of this dealer list.
        router.backTo(screens.vinKey)
        // Copying into a local val lets the when smart-cast, which a lateinit var does not allow.
        // Each branch adds the chosen dealer and false after the copied fields.
        when (val args = this.args) {
            is DealerSelectArgs.TelematicsDealerArgs -> router.navigateTo(
                screens.createVehicleScreen(
                    ConnectionArgs.TelematicsVehicleArgs(
                        args.vehicleToConnect,
                        args.devicePreliminary,
                        args.serialNumber,
                        args.configuration,
                        args.image,
                        args.vin,
                        args.brand,
                        args.model,
                        args.year,
                        args.mileage,
                        dealer,
                        false
                    )
                )
            )
            is DealerSelectArgs.AddingDealerArgs -> router.navigateTo(
                screens.createVehicleScreen(
                    ConnectionArgs.AddingVehicleArgs(
                        args.isForChoose,
                        args.image,
                        args.vin,
                        args.brand,
                        args.model,
                        args.year,
                        args.mileage,
                        dealer,
                        false
                    )
                )
            )
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
        super.onArgumentsReceived(bundle)
        // super runs first. The cast is to a non-null type, so a missing or differently typed
        // argument throws here instead of leaving args unset.
        args = bundle?.getSerializable(ServiceLocator.carsConnectionScreens.argsKey) as DealerSelectArgs
        analytics.track(StringRes.eventDealerSelectOpened)
    }

    override fun createSearchInfo(): DealerSearchInfo {
        val searchInfo = DealerSearchInfo()
        searchInfo.fields = listOf(
            DealerFields.BRANDS,
            DealerFields.ACTIVITIES,
            DealerFields.SERVICE_DAYS,
            DealerFields.WORK_DAYS
        )
        // Only the single brand in the arguments is searched; for example, a brand with id 7 gives
        // brands = [7].
        searchInfo.brands = listOf(args.brand.id)
        searchInfo.nationalSalesCompanyId = nscIdProvider.nationalSalesCompanyId
        return searchInfo
    }

    /**
     * Wraps the provider's current company id at call time instead of looking it up
     * asynchronously.
     */
    override fun getNscId(): Single<Optional<String>> = Single.just(Optional.of(nscIdProvider.nationalSalesCompanyId))

    /**
     * Both modes report false: allowSkip and allowNoDealer start false, and this class never
     * assigns them.
     */
    override fun isSingleBrandMode() = allowSkip

    override fun isNationalMode() = allowNoDealer

    private var allowNoDealer: Boolean = false
    private var allowSkip: Boolean = false
}
