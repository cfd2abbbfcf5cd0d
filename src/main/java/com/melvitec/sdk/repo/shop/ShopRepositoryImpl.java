/*
 * Implements the stock queries over RemotoApiSync with the same three steps per method. It first
 * checks the arguments with Utils, then makes the synchronous API call. If Retrofit throws an
 * HttpException, it builds an ErrorHandler that maps status 404 to NotFoundException and throws
 * the exception that handler produces. Only HttpException is translated; anything else thrown by
 * the call passes through unchanged.
 */
package com.melvitec.sdk.repo.shop;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.StockSearchRequest;
import com.melvitec.sdk.model.StockSearchResponse;
import com.melvitec.sdk.model.StockSearchV1Form;
import com.melvitec.sdk.model.StockStatisticsResponse;
import com.melvitec.sdk.model.StockType;
import com.melvitec.sdk.model.StockVehicleFull;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import retrofit2.HttpException;

public class ShopRepositoryImpl implements ShopRepository {

   private final RemotoApiSync remotoApiSync;
   /**
    * Used only to build an ErrorHandler after an HttpException.
    */
   private final Gson gson;

   public ShopRepositoryImpl(RemotoApiSync remotoApiSync, Gson gson) {
      this.remotoApiSync = remotoApiSync;
      this.gson = gson;
   }

   @Override
   public StockSearchV1Form getStockForm(StockType stockType, String nationalSalesCompanyId)
         throws RemotoApiException {
      Utils.checkNotNull(stockType, "StockType is null");
      Utils.checkValidId(nationalSalesCompanyId, "nationalSalesCompanyId " + nationalSalesCompanyId + " id not valid");

      try {
         return remotoApiSync.getStockSearchForm(stockType, nationalSalesCompanyId);
      } catch (HttpException e) {
         // A new builder is made for each failure, so the 404 mapping is set up per call and no
         // handler is shared between requests.
         ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
         builder.mapStatus(404, NotFoundException.class);

         // fromHttpException returns the mapped exception rather than throwing it, so this throw
         // is what ends the method.
         throw builder.build().fromHttpException(e);
      }
   }

   @Override
   public StockSearchResponse searchStock(StockType stockType, StockSearchRequest stockSearchRequest)
         throws RemotoApiException {
      Utils.checkNotNull(stockType, "stockType is null");
      // searchStock takes no sales company id, so only the type and the request object are
      // checked; the request's contents are not inspected here.
      Utils.checkNotNull(stockSearchRequest, "stockSearchRequest is null");

      try {
         return remotoApiSync.searchStock(stockType, stockSearchRequest);
      } catch (HttpException e) {
         ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
         builder.mapStatus(404, NotFoundException.class);
         throw builder.build().fromHttpException(e);
      }
   }

   @Override
   public StockVehicleFull getStockVehicle(StockType stockType, String vehicleId, String nationalSalesCompanyId)
         throws RemotoApiException {
      Utils.checkNotNull(stockType, "StockType is null");
      // vehicleId goes through checkNotEmpty, a different check from the checkValidId applied to
      // nationalSalesCompanyId.
      Utils.checkNotEmpty(vehicleId, "vehicleId is " + vehicleId + " not valid");
      Utils.checkValidId(nationalSalesCompanyId, "nationalSalesCompanyId " + nationalSalesCompanyId + " id not valid");

      try {
         return remotoApiSync.getStockVehicle(stockType, vehicleId, nationalSalesCompanyId);
      } catch (HttpException e) {
         ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
         builder.mapStatus(404, NotFoundException.class);
         throw builder.build().fromHttpException(e);
      }
   }

   @Override
   public StockStatisticsResponse getStockStatistics(String nationalSalesCompanyId, String vehicleId)
         throws RemotoApiException {

      Utils.checkValidId(nationalSalesCompanyId, "nationalSalesCompanyId " + nationalSalesCompanyId + " id not valid");
      // vehicleId uses checkValidIdIfPresent rather than the plain checkValidId applied to
      // nationalSalesCompanyId.
      Utils.checkValidIdIfPresent(vehicleId, "vehicleId " + vehicleId + " id not valid");
      try {
         return remotoApiSync.getStockStatistics(nationalSalesCompanyId, vehicleId);
      } catch (HttpException e) {
         ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
         builder.mapStatus(404, NotFoundException.class);

         throw builder.build().fromHttpException(e);
      }
   }
}
