/*
 * Gives the dependency injector the injected all-stock filter storage as its ShopFilterStorage,
 * returning that same instance from every get call.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import javax.inject.Provider
import javax.inject.Inject

class AllCarsFilterProvider @Inject constructor(private val filterStorage: AllStockFilterStorage): Provider<ShopFilterStorage> {
    override fun get(): ShopFilterStorage {
        return filterStorage
    }
}
