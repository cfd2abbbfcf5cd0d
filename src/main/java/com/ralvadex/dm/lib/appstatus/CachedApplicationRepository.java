/*
 * Wraps another ApplicationRepositoryRx and forwards every call to it with the same arguments,
 * changing only where the returned work is subscribed. Calls that return Single use the scheduler
 * passed to the constructor, while the Completable calls unsubscribe, clear and subscribe always
 * use the IO scheduler. No results are stored here. The delegate method runs as soon as each
 * wrapper method is called, on the caller's thread, and subscribeOn moves only the subscription.
 */
package com.ralvadex.dm.lib.appstatus;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.UploadImageResponse;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.io.File;

/**
 * {@link ApplicationRepositoryRx} delegate that applies the given scheduler to its single results
 */
public class CachedApplicationRepository implements ApplicationRepositoryRx {

  private final ApplicationRepositoryRx delegate;

  /**
   * Applied only to the Single results, so passing a different scheduler leaves the Completable
   * calls on the IO scheduler.
   */
  private final Scheduler scheduler;

  public CachedApplicationRepository(ApplicationRepositoryRx delegate, Scheduler scheduler) {
    this.delegate = delegate;
    this.scheduler = scheduler;
  }

  @Override
  public Single<AppInfo> fetchAppInfo(String userId, boolean forceRefresh) {
    return delegate.fetchAppInfo(userId, forceRefresh).subscribeOn(scheduler);
  }

  @Override
  public Single<UploadImageResponse> uploadImage(File image, String userId) {
    return delegate.uploadImage(image, userId).subscribeOn(scheduler);
  }

  @Override
  public Completable unsubscribe(String applicationId) {
    return delegate.unsubscribe(applicationId).subscribeOn(Schedulers.io());
  }

  @Override
  public Completable clear() {
    return delegate.clear().subscribeOn(Schedulers.io());
  }

  @Override
  public Single<AppStatusResponse> getAppStatus(String appZoneName) {
    return delegate.getAppStatus(appZoneName).subscribeOn(scheduler);
  }

  @Override
  public Completable subscribe(String applicationId, String appInstanceId) {
    return delegate.subscribe(applicationId, appInstanceId).subscribeOn(Schedulers.io());
  }

  @Override
  public Single<AppInfo> getAppInfo(String applicationId) {
    return delegate.getAppInfo(applicationId).subscribeOn(scheduler);
  }

  @Override
  public Single<UploadImageResponse> uploadImage(File image) {
    return delegate.uploadImage(image).subscribeOn(scheduler);
  }

}
