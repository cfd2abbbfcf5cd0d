/*
 * Adapts the shared dealer-choice view model to the test drive flow. Screen appearance, back
 * navigation and dealer selection are each logged to analytics, and the result is forwarded to the
 * test drive presenter. Searches ask for brand, activity and day fields, limited to dealers
 * offering test drives for the record's vehicle, with the dealer list taken from the presenter's
 * initial TestDriveFilter tags. When such tags exist no company ID is sent; otherwise the
 * provider's company ID is used.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter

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
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter
import io.reactivex.Single

class TestDriveDealerPresenter(
    testDriveServiceViewModel: TestDrivePresenter2,
    private val analytics: Analytics,
    router: Navigator,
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
     * Always true, and reported as the single-brand flag.
     */
    val selectionEnabled = true

    /**
     * Starts false and is reported as the national-mode flag.
     */
    var dealerSelected = false

    override fun isNationalMode() = dealerSelected

    override fun isSingleBrandMode() = selectionEnabled

    private val serviceViewModel = testDriveServiceViewModel

    override fun getTitleRes() = StringRes.choose_dealer_screenTitleForTestDrive

    /**
     * Back navigation logs the vehicle-not-available event and stops the test drive presenter
     * instead of calling the base behaviour.
     */
    override fun navigateBack() {
        analytics.logEvent(StringRes.choose_dealer_analyticsVehicleNotAvailable)
        serviceViewModel.onStop()
    }

    override fun onDealerSelected(dealer: Dealer) {
        analytics.logEvent(StringRes.choose_dealer_analyticsDealerSelected)
        serviceViewModel.selectDealer(dealer)
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
        super.onArgumentsReceived(bundle)
        analytics.logEvent(StringRes.choose_dealer_analyticsViewDidAppear)
    }

    override fun createSearchInfo() = DealerSearchInfo().apply {
        fields = listOf(
            DealerFields.BRANDS,
            DealerFields.ACTIVITIES,
            DealerFields.SERVICE_DAYS,
            DealerFields.WORK_DAYS
        )
        // Searches are tied to the vehicle on the presenter's current record.
        dealerCarId = serviceViewModel.getRecord().getVehicle().id
        isTestDriveAvailable = true
        // Requires the presenter's initial state to be a TestDriveFilter.
        dealers = (serviceViewModel.getInitState() as TestDriveFilter).getTags()
    }

    override fun getNscId(): Single<Optional<String>> {
        // A null filter and empty tags both fall to the company ID branch; tags such as [a, b]
        // give an empty Optional instead.
        val filter = serviceViewModel.getInitState() as TestDriveFilter?
        return if (filter?.getTags()?.isNotEmpty() == true) {
            Single.just(Optional.empty<String>())
        } else {
            Single.just(Optional.of(nscIdProvider.companyId))
        }
    }
}
