/*
 * Returns the search form for the storage's stock type, fetching it only when the storage holds
 * none and storing the fetched form there.
 */
package com.ralvadex.dm.lib.stock.form

import com.melvitec.sdk.model.StockSearchV1Form
import com.melvitec.sdk.repo.shop.ShopRepositoryRx
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import io.reactivex.Single

class StockFormLoader(
    private val shopRepository: ShopRepositoryRx,
    private val shopFilterStorage: ShopFilterStorage,
    private val nscIdProvider: TokenProvider
) {

    fun loadStockForm(): Single<StockSearchV1Form> {
        val cachedForm = shopFilterStorage.getCachedForm()
        return if (cachedForm != null) {
            Single.just(cachedForm)
        } else {
            // Calls made before the first fetch succeeds each reach the repository; a failed fetch
            // stores nothing.
            shopRepository.getStockForm(
                shopFilterStorage.getType(),
                nscIdProvider.getToken()
            ).doOnSuccess { shopFilterStorage.setCachedForm(it) }
        }
    }
}
