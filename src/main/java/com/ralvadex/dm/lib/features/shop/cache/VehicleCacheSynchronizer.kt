/*
 * Checks each cached vehicle against the shop repository and gathers the ones still found.
 * observeComparison takes the current cache once and, for a filled cache, looks up every entry as
 * used or new stock under the provider's token. Found vehicles are collected into one
 * InMemoryStockCache. A 404 for an entry removes it from storage and sets the result's isLoaded
 * flag, while any other error fails the whole Single.
 */
package com.ralvadex.dm.lib.features.shop.cache

import com.melvitec.sdk.api.exception.RemotoHttpException
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.shop.CachingShopRepository
import io.reactivex.Observable
import io.reactivex.Single

internal class VehicleCacheSynchronizer(
    private val storage: CachedVehiclesStore,
    private val shopRepository: CachingShopRepository,
    private val nscIdProvider: TokenProvider
) {

    fun observeComparison(): Single<ComparisonResult> {
        // Only the first emitted cache is used; if the stream completes without one, Empty is
        // assumed and an empty result is returned.
        return storage.observeCachedVehicles()
            .first(CachedVehicles.Empty)
            .flatMap { cache ->
                when (cache) {
                    is CachedVehicles.Filled -> compareEntries(cache.data)
                    is CachedVehicles.Empty -> Single.just(ComparisonResult.empty())
                }
            }
    }

    private fun compareEntries(data: List<CachedVehiclesEntry>): Single<ComparisonResult> {
        // One shared result: the error handler sets its flag and collectInto appends to it, so
        // every lookup writes into the same object.
        val result = InMemoryStockCache()
        // flatMap merges the lookups, so vehicles are collected in the order responses arrive,
        // which can differ from cache order.
        return Observable.fromIterable(data)
            .flatMap { entry ->
                shopRepository.getStockVehicle(
                    type = if (entry.isUsed) StockType.USED else StockType.NEW,
                    vehicleId = entry.id,
                    nationalSalesCompanyId = nscIdProvider.token
                )
                    .toObservable()
                    .onErrorResumeNext { error: Throwable ->
                        // A vehicle that no longer exists is dropped from the cache and marks the result as changed
                        if (isNotFoundError(error)) {
                            result.isLoaded = true
                            storage.removeVehicleById(entry.id)
                            Observable.empty<StockVehicleFull>()
                        } else {
                            Observable.error<StockVehicleFull>(error)
                        }
                    }
            }
            .collectInto(result) { collected, vehicle -> collected.collectedVehicles += vehicle }
            .cast(ComparisonResult::class.java)
    }

    /**
     * Only a RemotoHttpException with code 404 counts; other codes and error types pass through as
     * failures.
     */
    fun isNotFoundError(error: Throwable): Boolean {
        return error is RemotoHttpException && error.code == 404
    }
}
