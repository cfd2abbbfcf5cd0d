/*
 * Declares the blocking stock queries: a search form, a search, a single vehicle and statistics.
 * Each returns its result directly on the calling thread and reports failures as the checked
 * RemotoApiException.
 */
package com.melvitec.sdk.repo.shop;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.StockSearchRequest;
import com.melvitec.sdk.model.StockSearchResponse;
import com.melvitec.sdk.model.StockSearchV1Form;
import com.melvitec.sdk.model.StockStatisticsResponse;
import com.melvitec.sdk.model.StockType;
import com.melvitec.sdk.model.StockVehicleFull;

public interface ShopRepository {

   StockSearchV1Form getStockForm(StockType stockType, String nationalSalesCompanyId) throws RemotoApiException;

   StockSearchResponse searchStock(StockType stockType, StockSearchRequest stockSearchRequest) throws RemotoApiException;

   StockVehicleFull getStockVehicle(StockType stockType, String vehicleId, String nationalSalesCompanyId)
         throws RemotoApiException;

   /**
    * Takes vehicleId second, the reverse of getStockVehicle, where nationalSalesCompanyId comes
    * last.
    */
   StockStatisticsResponse getStockStatistics(String nationalSalesCompanyId, String vehicleId)
         throws RemotoApiException;
}
