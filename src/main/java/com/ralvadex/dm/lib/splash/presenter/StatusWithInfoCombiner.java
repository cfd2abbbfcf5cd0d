/*
 * Zip combiner for the three-way status request. It keeps only the app status and discards the app
 * info and the dealer placeholder.
 */
package com.ralvadex.dm.lib.splash.presenter;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;

import io.reactivex.functions.Function3;

public final class StatusWithInfoCombiner implements Function3<AppStatusResponse, AppInfo, Object, AppStatusResponse> {
  public static final StatusWithInfoCombiner INSTANCE = new StatusWithInfoCombiner();

  private StatusWithInfoCombiner() {}

  @Override
  public AppStatusResponse apply(AppStatusResponse response, AppInfo appInfo, Object dealers) {
    return response;
  }
}
