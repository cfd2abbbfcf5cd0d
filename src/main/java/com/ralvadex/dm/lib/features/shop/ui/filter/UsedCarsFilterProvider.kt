/*
 * Gives the dependency injector the injected used-stock filter storage as its ShopFilterStorage,
 * returning that same instance from every get call.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage
import javax.inject.Provider
import javax.inject.Inject

class UsedCarsFilterProvider @Inject constructor(private val filterStorage: UsedStockFilterStorage) : Provider<ShopFilterStorage> {
    override fun get(): ShopFilterStorage {
        return filterStorage
    }
}
