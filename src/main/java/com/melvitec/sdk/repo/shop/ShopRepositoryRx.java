package com.melvitec.sdk.repo.shop;

import com.melvitec.sdk.model.StockSearchRequest;
import com.melvitec.sdk.model.StockSearchResponse;
import com.melvitec.sdk.model.StockSearchV1Form;
import com.melvitec.sdk.model.StockStatisticsResponse;
import com.melvitec.sdk.model.StockType;
import com.melvitec.sdk.model.StockVehicleFull;

import io.reactivex.Single;

/**
 * The v-returning counterpart of ShopRepository, with the same parameters and the same order.
 */
public interface ShopRepositoryRx {

   Single<StockSearchV1Form> getStockForm(StockType stockType, String nationalSalesCompanyId);

   Single<StockSearchResponse> searchStock(StockType stockType, StockSearchRequest stockSearchRequest);

   Single<StockVehicleFull> getStockVehicle(StockType stockType, String vehicleId, String nationalSalesCompanyId);

   Single<StockStatisticsResponse> getStockStatistics(String nationalSalesCompanyId, String vehicleId);
}
