/*
 * Gives the dependency injector the injected new-stock filter storage as its ShopFilterStorage,
 * returning that same instance from every get call.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter

import com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import javax.inject.Provider
import javax.inject.Inject

class NewCarsFilterProvider @Inject constructor(private val filterStorage: NewStockFilterStorage) : Provider<ShopFilterStorage> {
    override fun get(): ShopFilterStorage {
        return filterStorage
    }
}
