/*
 * Zip combiner for the no-user status request. It returns the app status unchanged and discards
 * the national sales company response, which is only awaited.
 */
package com.ralvadex.dm.lib.splash.presenter;

import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;

import io.reactivex.functions.BiFunction;

public final class StatusWithSalesCombiner implements BiFunction<AppStatusResponse, NationalSalesCompanyResponse, AppStatusResponse> {
  public static final StatusWithSalesCombiner INSTANCE = new StatusWithSalesCombiner();

  private StatusWithSalesCombiner() {}

  @Override
  public AppStatusResponse apply(AppStatusResponse response, NationalSalesCompanyResponse salesCompany) {
    return response;
  }
}
