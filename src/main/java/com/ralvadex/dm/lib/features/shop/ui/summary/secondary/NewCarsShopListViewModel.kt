/*
 * Configures the shared stock search presenter for new stock. All constructor arguments go
 * unchanged to StockSearchPresenter, with NewStockFilterStorage as the filter storage, while the
 * overrides fix the stock type to NEW and narrow the sort options.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.secondary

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
import com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage
import com.ralvadex.dm.lib.core.location.LocationRepository

/**
 * Apart from the filter storage type, the parameter list matches the all and used variants, so a
 * change to the superclass constructor must be mirrored in each.
 */
open class NewCarsShopListViewModel(
        shopFilterStorage: NewStockFilterStorage,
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
     * Returns a new six-entry list on each read. It leaves out the LOW_MILEAGE_FIRST and
     * HIGH_MILEAGE_FIRST sorts that the all and used lists carry, and the remaining entries keep
     * the same relative order.
     */
    override val sortTypes: List<StockCarSortType> get() {
        return listOf(
                StockCarSortType.NEWEST_FIRST,
                StockCarSortType.EXPENSIVE_FIRST,
                StockCarSortType.CHEAP_FIRST,
                StockCarSortType.NEW_YEAR_FIRST,
                StockCarSortType.OLD_YEAR_FIRST,
                StockCarSortType.NAME
        )
    }

    override val stockType: StockType get() {
        return StockType.NEW
    }
}
