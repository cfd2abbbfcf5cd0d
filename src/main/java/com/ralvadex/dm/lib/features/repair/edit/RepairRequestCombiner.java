/*
 * Casts seven untyped arguments to their expected types and wraps them in one RepairRequestData,
 * exposed through the single shared INSTANCE. Because it implements the raw Function7, callers get
 * no compile-time check on argument types or order.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.ServiceRequestV1;
import com.ralvadex.dm.lib.functional.Optional;

import io.reactivex.functions.Function7;

import java.util.List;

public final class RepairRequestCombiner implements Function7 {
   /**
    * Holds no state, so one shared instance is enough, and the private constructor prevents
    * others.
    */
   public static final RepairRequestCombiner INSTANCE = new RepairRequestCombiner();

   private RepairRequestCombiner() {
   }

   @Override
   public final Object apply(Object rawRequest, Object rawHistory, Object rawSingleBrand, Object rawVehicle, Object rawServicemen, Object rawDealer, Object rawInfo) {
      // A wrongly typed argument throws ClassCastException here, while a null passes through each
      // cast unchanged.
      ServiceRequestV1 request = (ServiceRequestV1)rawRequest;
      List history = (List)rawHistory;
      Boolean isSingleBrand = (Boolean)rawSingleBrand;
      Optional vehicle = (Optional)rawVehicle;
      Optional servicemen = (Optional)rawServicemen;
      Dealer dealer = (Dealer)rawDealer;
      AppInfo info = (AppInfo)rawInfo;
      // Arguments reach RepairRequestData in the order received: request, history, single-brand
      // flag, vehicle, servicemen, dealer and info.
      Object result = new RepairRequestData(request, history, isSingleBrand, vehicle, servicemen, dealer, info);
      return result;
   }
}
