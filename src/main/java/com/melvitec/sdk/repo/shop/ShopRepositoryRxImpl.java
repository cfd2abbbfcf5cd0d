package com.melvitec.sdk.repo.shop;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.StockSearchRequest;
import com.melvitec.sdk.model.StockSearchResponse;
import com.melvitec.sdk.model.StockSearchV1Form;
import com.melvitec.sdk.model.StockStatisticsResponse;
import com.melvitec.sdk.model.StockType;
import com.melvitec.sdk.model.StockVehicleFull;

import io.reactivex.Single;

/**
 * Wraps ShopRepository so that each query runs inside a lambda given to v.v. Argument checks and
 * HTTP error mapping stay in ShopRepository, so they happen when the lambda runs, not when these
 * methods are called.
 */
public class ShopRepositoryRxImpl implements ShopRepositoryRx {

   private final ShopRepository shopRepository;

   public ShopRepositoryRxImpl(ShopRepository shopRepository) {
      this.shopRepository = shopRepository;
   }

   @Override
   public Single<StockSearchV1Form> getStockForm(StockType stockType, String nationalSalesCompanyId) {

      // Even a null stockType does not throw here. The check fails only once the lambda runs.
      return Single.fromCallable(() -> loadStockForm(stockType, nationalSalesCompanyId));
   }

   @Override
   public Single<StockSearchResponse> searchStock(StockType stockType, StockSearchRequest stockSearchRequest) {

      return Single.fromCallable(() -> loadStockSearch(stockType, stockSearchRequest));
   }

   @Override
   public Single<StockVehicleFull> getStockVehicle(StockType stockType, String vehicleId, String nationalSalesCompanyId) {

      return Single.fromCallable(() -> loadStockVehicle(stockType, vehicleId, nationalSalesCompanyId));
   }

   @Override
   public Single<StockStatisticsResponse> getStockStatistics(String nationalSalesCompanyId, String vehicleId) {

      return Single.fromCallable(() -> loadStockStatistics(nationalSalesCompanyId, vehicleId));
   }

   /**
    * This helper lets the lambda declare the checked RemotoApiException thrown by the repository.
    */
   private StockSearchV1Form loadStockForm(StockType stockType, String nationalSalesCompanyId)
         throws RemotoApiException {
      return shopRepository.getStockForm(stockType, nationalSalesCompanyId);
   }

   private StockSearchResponse loadStockSearch(StockType stockType, StockSearchRequest stockSearchRequest)
         throws RemotoApiException {
      return shopRepository.searchStock(stockType, stockSearchRequest);
   }

   private StockVehicleFull loadStockVehicle(StockType stockType, String vehicleId, String nationalSalesCompanyId)
         throws RemotoApiException {
      return shopRepository.getStockVehicle(stockType, vehicleId, nationalSalesCompanyId);
   }

   private StockStatisticsResponse loadStockStatistics(String nationalSalesCompanyId, String vehicleId)
         throws RemotoApiException {
      return shopRepository.getStockStatistics(nationalSalesCompanyId, vehicleId);
   }
}
