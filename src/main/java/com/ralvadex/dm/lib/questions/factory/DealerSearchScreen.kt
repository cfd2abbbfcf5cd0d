/*
 * Configures the shared dealer-choosing view model for a search flow. It requests brands,
 * activities, service days and work days for each dealer and enables both the map and the list. It
 * turns off the single-brand and national limits. When a dealer is picked, it opens the dealers
 * holder's chat screen with that dealer as an argument.
 */
package com.ralvadex.dm.lib.questions.factory

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.core.location.LocationRepository

class DealerSearchScreen(
    private val router: Navigator,
    applicationRepository: ApplicationRepositoryRx,
    nscIdProvider: TokenProvider,
    dictionariesRepository: CatalogRepository,
    locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : ChooseDealerViewModel(router, applicationRepository, nscIdProvider, dictionariesRepository, locationRepository, baseActivity, accessManager) {

    /**
     * Показать детали дилера
     */
    override fun onDealerSelected(dealer: Dealer) {
        // The dealer is passed as a Serializable under the holder's dealerKey, so the target
        // screen must read it back with that same key.
        val arguments = Bundle()
        val dealersHolder = ServiceLocator.dealersHolder
        arguments.putSerializable(dealersHolder.dealerKey, dealer)
        router.navigateTo(dealersHolder.KEY_CHAT_MAIN, arguments)
    }


    /**
     * Only these four field groups are set on the search request for each dealer.
     */
    override fun createSearchInfo(): DealerSearchInfo {
        val searchInfo = DealerSearchInfo()
        searchInfo.setFields(listOf(
            DealerFields.BRANDS,
            DealerFields.ACTIVITIES,
            DealerFields.SERVICE_DAYS,
            DealerFields.WORK_DAYS
        ))
        return searchInfo
    }

    override val isMapEnabled: Boolean = true

    override val isListEnabled: Boolean = true

    /** This picker neither limits the list to one brand nor to the national sales company. */
    override fun isSingleBrandMode(): Boolean = false

    override fun isNationalMode(): Boolean = false
}
