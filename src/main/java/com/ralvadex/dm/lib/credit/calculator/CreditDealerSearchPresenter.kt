/*
 * Drives the dealer search step of the credit flow by extending the generic dealer chooser and
 * handing results back to CreditCalculatorPresenter. Opening the screen, choosing a dealer and
 * going back each record an analytics event. Choosing a dealer and going back then delegate to the
 * credit presenter. The search request is built from the credit presenter's record and from its
 * initState, which the code casts to SearchFilter, so that state must be set before a search is
 * built.
 */
package com.ralvadex.dm.lib.credit.calculator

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
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.w.i.credit.SearchFilter
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import io.reactivex.Single

class CreditDealerSearchPresenter(
        router: Navigator,
        private val analytics: Analytics,
        private val creditViewModel: CreditCalculatorPresenter,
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
     * Starts false and is not reassigned in this class, so isSingleBrandMode reports false.
     */
    private var searchRunning = false
    private val searchEnabled = true

    /**
     * Replaces the inherited back handling without calling super: the event is tracked and the
     * credit presenter is stopped instead.
     */
    override fun navigateBack() {
        analytics.track(StringRes.creditApplyEvent)
        creditViewModel.onStop()
    }

    override fun onDealerSelected(dealer: Dealer) {
        analytics.track(StringRes.creditDealerSelectedEvent)
        creditViewModel.selectDealer(dealer)
    }

    /**
     * The base setup runs first, and the opened event is then tracked once for each call.
     */
    override fun onArgumentsReceived(savedInstanceState: Bundle?) {
        super.onArgumentsReceived(savedInstanceState)
        analytics.track(StringRes.creditDealerSearchOpenedEvent)
    }

    /**
     * Requests brand, activity, service-day and work-day fields for the record's vehicle, limited
     * to the filter's tags; a null or non-SearchFilter initState makes the cast throw.
     */
    override fun createSearchInfo() = DealerSearchInfo().apply {
        fields = listOf(DealerFields.BRANDS, DealerFields.ACTIVITIES, DealerFields.SERVICE_DAYS, DealerFields.WORK_DAYS)
        dealerCarId = creditViewModel.getRecord().vehicle.id
        dealers = (creditViewModel.initState as SearchFilter).tags
        isCreditAvailable = true
    }

    override fun getTitleRes(): Int? = StringRes.creditDealerSearchTitle

    /**
     * A null initState also gives null tags and so takes the token branch; for example, empty tags
     * give an Optional of the token, while one tag gives Optional.empty().
     */
    override fun getNscId(): Single<Optional<String>> {
        // Without filter tags the search is limited to the current company id
        (creditViewModel.initState as SearchFilter?)?.tags.let {
            return when {
                it.isNullOrEmpty() -> Single.just(Optional.ofNullable(nscIdProvider.getToken()))
                else -> Single.just(Optional.empty())
            }
        }
    }

    override fun isSingleBrandMode(): Boolean = searchRunning

    override fun isNationalMode(): Boolean = searchEnabled

}
