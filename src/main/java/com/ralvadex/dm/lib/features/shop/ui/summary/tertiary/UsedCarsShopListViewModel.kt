/*
 * Configures the shared stock search presenter for used stock. The constructor forwards every
 * dependency unchanged to StockSearchPresenter, with UsedStockFilterStorage as the filter storage,
 * and the overrides fix the stock type to USED and list the sort options.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.tertiary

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
import com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage
import com.ralvadex.dm.lib.core.location.LocationRepository

/**
 * The parameter list matches the all and new variants except for the filter storage type, so a
 * change to the superclass constructor must be repeated in all three.
 */
open class UsedCarsShopListViewModel(
        shopFilterStorage: UsedStockFilterStorage,
        shopRepository: CachingShopRepository,
        nscIdProvider: TokenProvider,
        shopWizard: ShopNavigator2,
        applicationRepository: ApplicationRepositoryRx,
        comparisonStorage: CachedVehiclesStore,
        vanillaDealersRepository: DealersInteractor,
        locationRepository: LocationRepository,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : StockSearchPresenter(shopFilterStorage, shopRepository, nscIdProvider, shopWizard, applicationRepository, comparisonStorage,  vanillaDealersRepository, locationRepository, baseActivity, accessManager) {

    /**
     * A fresh eight-entry list is built on every read. Its contents and order match the all-stock
     * list, including both mileage sorts.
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
        return StockType.USED
    }
}
