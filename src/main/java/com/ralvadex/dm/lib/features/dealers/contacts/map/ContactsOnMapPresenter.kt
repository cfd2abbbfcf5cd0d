/*
 * Dealer chooser view model for the contacts-on-map flow. It runs in national, single-brand mode
 * and asks the search for brands, activities, service days and work days. Selecting a dealer loads
 * the dealer's full record and then routes to the dealer info screen.
 */
package com.ralvadex.dm.lib.features.dealers.contacts.map

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerFull
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.singleWithCallbacks
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import io.reactivex.Single

class ContactsOnMapPresenter(
    private val dealersRepository: DealersInteractor,
    private val router: Navigator,
    applicationRepository: ApplicationRepositoryRx,
    nscIdProvider: TokenProvider,
    dictionariesRepository: CatalogRepository,
    locationRepository: LocationRepository,
            baseActivity: BaseActivity,
    accessManager: UserSessionManager) : ChooseDealerViewModel(
    router, applicationRepository, nscIdProvider, dictionariesRepository,
    locationRepository, baseActivity, accessManager) {

    override fun onDealerSelected(dealer: Dealer)
    {
        // The full dealer is fetched by id, and on success the router navigates to
        // dealerInfoScreen with it.
        val single: Single<DealerFull> = dealersRepository.getDealerFull(dealer.id)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = singleWithCallbacks(onSuccess = { full: DealerFull ->
            router.navigateTo(ServiceLocator.dealersHolder.dealerInfoScreen(full))
        })
        single.subscribeWith(observer)
        // The observer is registered with addDisposable, which ties the request to the view
        // model's disposables so it can be cleared along with them.
        addDisposable(observer)
    }

    /**
     * Both mode flags are fixed to true for this flow, with no input from the user or the
     * configuration.
     */
    override fun isNationalMode(): Boolean  = true

    override fun isSingleBrandMode(): Boolean  = true

    override fun createSearchInfo(): DealerSearchInfo {
        val searchInfo = DealerSearchInfo()

        searchInfo.fields = listOf(
            DealerFields.BRANDS,
            DealerFields.ACTIVITIES,
            DealerFields.SERVICE_DAYS,
            DealerFields.WORK_DAYS)

        return searchInfo
    }
}
