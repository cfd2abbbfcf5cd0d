package com.ralvadex.dm.lib.appstatus;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.UploadImageResponse;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;

import g.a.b;
import g.a.i0.a;
import g.a.u;
import g.a.v;

import java.io.File;

/**
 * {@link ApplicationRepositoryRx} delegate that applies the given scheduler to its single results
 */
public class CachedApplicationRepository implements ApplicationRepositoryRx {

  private final ApplicationRepositoryRx delegate;

  private final u scheduler;

  /**
   * Single results are moved onto the given scheduler, but completables are always moved onto
   * a.b() instead.
   */
  public CachedApplicationRepository(ApplicationRepositoryRx delegate, u scheduler) {
    this.delegate = delegate;
    this.scheduler = scheduler;
  }

  @Override
  public v<AppInfo> fetchAppInfo(String userId, boolean forceRefresh) {
    return delegate.fetchAppInfo(userId, forceRefresh).N(scheduler);
  }

  @Override
  public v<UploadImageResponse> uploadImage(File image, String userId) {
    return delegate.uploadImage(image, userId).N(scheduler);
  }

  @Override
  public b unsubscribe(String applicationId) {
    // Uses a.b() and not the injected scheduler, so completables ignore the scheduler passed to
    // the constructor.
    return delegate.unsubscribe(applicationId).H(a.b());
  }

  @Override
  public b clear() {
    return delegate.clear().H(a.b());
  }

  @Override
  public v<AppStatusResponse> getAppStatus(String appZoneName) {
    return delegate.getAppStatus(appZoneName).N(scheduler);
  }

  @Override
  public b subscribe(String applicationId, String appInstanceId) {
    return delegate.subscribe(applicationId, appInstanceId).H(a.b());
  }

  @Override
  public v<AppInfo> getAppInfo(String applicationId) {
    return delegate.getAppInfo(applicationId).N(scheduler);
  }

  @Override
  public v<UploadImageResponse> uploadAppImage(File image) {
    return delegate.uploadAppImage(image).N(scheduler);
  }
}
