/*
 * Wraps another ShopRepositoryRx and makes each of its four calls subscribe on the given
 * scheduler, passing arguments and results through unchanged.
 */
package com.ralvadex.dm.lib.shop

import com.melvitec.sdk.model.StockSearchRequest
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.repo.shop.ShopRepositoryRx
import io.reactivex.Scheduler

class SchedulingShopRepository(
    private val shopRepository: ShopRepositoryRx,
    private val scheduler: Scheduler
) : ShopRepositoryRx {

    /**
     * subscribeOn only decides where the wrapped request is subscribed and does its work; the
     * thread that delivers results is still chosen by the caller.
     */
    override fun searchStock(
        type: StockType,
        stockSearchRequest: StockSearchRequest
    ) = shopRepository.searchStock(type, stockSearchRequest).subscribeOn(scheduler)


    override fun getStockForm(
        type: StockType,
        nationalSalesCompanyId: String?
    ) = shopRepository.getStockForm(type, nationalSalesCompanyId).subscribeOn(scheduler)

    override fun getStockStatistics(
        nationalSalesCompanyId: String?,
        dealerId: String?
    ) = shopRepository.getStockStatistics(nationalSalesCompanyId, dealerId).subscribeOn(scheduler)

    override fun getStockVehicle(type: StockType, vehicleId: String, nationalSalesCompanyId: String?) =
        shopRepository.getStockVehicle(type, vehicleId, nationalSalesCompanyId).subscribeOn(scheduler)
}
