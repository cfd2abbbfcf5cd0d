/*
 * Loads the application's status through the repository and caches the latest response, copying
 * its environment into AppConfigStorage. The constructor only assembles a stream, and nothing is
 * fetched until getStatusOnce subscribes; each result is then stored on the main thread.
 * getEnvironment reads the cached response when there is one, and otherwise the environment stored
 * earlier.
 */
package com.ralvadex.dm.lib.appstatus;

import android.content.Context;

import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.network.SingleFlight;
import com.ralvadex.dm.lib.app.BaseModel;
import com.ralvadex.dm.lib.u.h.a;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.u.util.helpers.ContextUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Singleton;

/**
 * Handles maintaining a reference to the applications current configuration
 */
@Singleton
public class AppStatusStore extends BaseModel {

  private final AppConfigStorage storage;

  private Observable<AppStatusResponse> statusObservable;

  private AppStatusResponse status = null;

  public AppStatusStore(@a Context context, ApplicationRepositoryRx applicationsRepository,
      AppConfigStorage storage) {
    this.storage = storage;

    String applicationName = ContextUtils.getApplicationName(context);
    if(applicationName != null) {
      // The suffixes are regular expressions removed anywhere in the name, so "shop-stg" becomes
      // "shop"; a null name is passed on unchanged.
      applicationName = applicationName.replaceAll("-dev", "")
          .replaceAll("-stg", "")
          .replaceAll("-uat", "")
          .replaceAll("-prod", "");
    }

    statusObservable = SingleFlight.share(
        applicationsRepository.getAppStatus(applicationName).toObservable()
    )
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(this::setStatus)
        .doOnNext(status -> storage.setEnvironment(status.getEnvironment()));
  }

  private void setStatus(AppStatusResponse appStatus) {
    this.status = appStatus;
  }

  /**
   * Each call subscribes anew and takes only the first emission; an empty stream makes
   * firstOrError signal NoSuchElementException.
   */
  public Single<AppStatusResponse> getStatusOnce() {
    return statusObservable.firstOrError();
  }

  public AppStatusResponse getStatus() {
    return this.status;
  }

  public String getEnvironment() {
    return status != null ? status.getEnvironment() : storage.getEnvironment();
  }
}
