/*
 * Configures the shared stock search presenter for all stock. The constructor hands every
 * dependency unchanged to StockSearchPresenter, with AllStockFilterStorage as the filter storage,
 * and the two overrides fix the stock type to ALL and list the sort options offered.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.primary

import com.melvitec.sdk.model.StockCarSortType
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore
import com.ralvadex.dm.lib.features.shop.ui.ShopNavigator2
import com.ralvadex.dm.lib.features.shop.ui.search.StockSearchPresenter
import com.ralvadex.dm.lib.shop.CachingShopRepository
import com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage
import com.ralvadex.dm.lib.core.location.LocationRepository

/**
 * The parameter list matches the new and used variants except for the filter storage type, so a
 * change to StockSearchPresenter's constructor has to be repeated in all three.
 */
open class AllCarsShopListViewModel(
        shopFilterStorage: AllStockFilterStorage,
        shopRepository: CachingShopRepository,
        nscIdProvider: TokenProvider,
        shopWizard: ShopNavigator2,
        applicationRepository: ApplicationRepositoryRx,
        comparisonStorage: CachedVehiclesStore,
        vanillaDealersRepository: DealersInteractor,
        locationRepository: LocationRepository,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : StockSearchPresenter(shopFilterStorage, shopRepository, nscIdProvider, shopWizard, applicationRepository, comparisonStorage, vanillaDealersRepository, locationRepository, baseActivity, accessManager) {

    /**
     * Builds a fresh list on every read, and the eight entries keep this order. Unlike the
     * new-stock list, it includes both mileage sorts.
     */
    override val sortTypes: List<StockCarSortType> get() {
        return listOf(
                StockCarSortType.NEWEST_FIRST,
                StockCarSortType.EXPENSIVE_FIRST,
                StockCarSortType.CHEAP_FIRST,
                StockCarSortType.NEW_YEAR_FIRST,
                StockCarSortType.OLD_YEAR_FIRST,
                StockCarSortType.LOW_MILEAGE_FIRST,
                StockCarSortType.HIGH_MILEAGE_FIRST,
                StockCarSortType.NAME
        )
    }

    override val stockType: StockType get() {
        return StockType.ALL
    }
}
