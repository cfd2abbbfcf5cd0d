package com.ralvadex.dm.lib.shop

import com.melvitec.sdk.model.StockSearchRequest
import com.melvitec.sdk.model.StockSearchResponse
import com.melvitec.sdk.model.StockSearchV1Form
import com.melvitec.sdk.model.StockStatisticsResponse
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.repo.shop.ShopRepositoryRx
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the last successful statistics response for each company and dealer in memory; every
 * other call passes straight through.
 */
class CachingShopRepository(private val shopRepository: ShopRepositoryRx) : ShopRepositoryRx {

    private val cachedStatistics = ConcurrentHashMap<Pair<String?, String?>, StockStatisticsResponse>()

    override fun searchStock(
        type: StockType,
        stockSearchRequest: StockSearchRequest
    ): Single<StockSearchResponse> = shopRepository.searchStock(type, stockSearchRequest)

    override fun getStockForm(type: StockType,
                              nationalSalesCompanyId: String?): Single<StockSearchV1Form> {
        return shopRepository.getStockForm(type, nationalSalesCompanyId)
    }

    override fun getStockStatistics(
        nationalSalesCompanyId: String?,
        dealerId: String?
    ): Single<StockStatisticsResponse> {
        return shopRepository.getStockStatistics(nationalSalesCompanyId, dealerId)
            .doOnSuccess { cachedStatistics[nationalSalesCompanyId to dealerId] = it }
            // On failure retry once when a cached value exists, falling back to the cached value
            .onErrorResumeNext { error ->
                cachedStatistics[nationalSalesCompanyId to dealerId]?.let {
                    // This second request runs only when an earlier call for the same company and
                    // dealer has succeeded; if it fails too, subscribers get the stale cached value
                    // and never see an error.
                    shopRepository.getStockStatistics(nationalSalesCompanyId, dealerId)
                        .doOnSuccess { cachedStatistics[nationalSalesCompanyId to dealerId] = it }
                        .onErrorResumeNext(Single.just(it))
                } ?: Single.error(error)
            }
    }

    override fun getStockVehicle(type: StockType, vehicleId: String, nationalSalesCompanyId: String?) =
        shopRepository.getStockVehicle(type, vehicleId, nationalSalesCompanyId)
}
