/*
 * Reactive wrapper over ApplicationRepository. Each method defers the matching synchronous call
 * into a Single or Completable, so nothing runs until subscription, and the call runs on the
 * subscribing thread unless a scheduler is applied. A RemotoApiException, or any other exception
 * thrown by the delegate, reaches the subscriber as onError.
 */
package com.melvitec.sdk.repo.app;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.UploadImageResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

public class ApplicationRepositoryRxImpl implements ApplicationRepositoryRx {
  
  /**
   * All work is delegated to this object, so caching and error mapping follow its rules.
   */
  final private ApplicationRepository applicationRepository;
  
  public ApplicationRepositoryRxImpl(ApplicationRepository applicationRepository) {
    this.applicationRepository = applicationRepository;
  }

  @Override
  public Single<AppInfo> getAppInfo(String nationalSalesCompanyId) {
    // Passes forceRefresh=false, so a cached AppInfo is emitted without a network call when one
    // exists.
    return fetchAppInfo(nationalSalesCompanyId, false);
  }

  @Override
  public Single<AppInfo> fetchAppInfo(String nationalSalesCompanyId, boolean forceRefresh) {
    // fromCallable lets the checked RemotoApiException pass from the lambda into onError.
    return Single.fromCallable(() -> fetchAppInfoSync(nationalSalesCompanyId, forceRefresh));
  }

  @Override
  public Single<UploadImageResponse> uploadImage(File image) {
    // A null timestamp makes the delegate use the file's own name for the upload.
    return uploadImage(image, (String) null);
  }

  @Override
  public Single<UploadImageResponse> uploadImage(File image, String timestamp) {
    return Single.fromCallable(() -> uploadImageSync(image, timestamp));
  }

  @Override
  public Completable unsubscribe(String token) {
    return Completable.fromAction(() -> unsubscribeSync(token));
  }

  @Override
  public Completable clear() {
    // Clearing runs only on subscription; just calling clear() and dropping the result leaves the
    // cache as it was.
    return Completable.fromAction(this::clearAppSettings);
  }

  @Override
  public Single<AppStatusResponse> getAppStatus(String versionApp) {
    return Single.fromCallable(() -> getAppStatusSync(versionApp));
  }

  @Override
  public Completable subscribe(String bundleId, String token) {
    return Completable.fromAction(() -> subscribeSync(bundleId, token));
  }

  private AppInfo fetchAppInfoSync(String nationalSalesCompanyId, boolean forceRefresh) throws RemotoApiException {
    return applicationRepository.fetchAppInfo(nationalSalesCompanyId, forceRefresh);
  }

  private UploadImageResponse uploadImageSync(File image, String timestamp) throws RemotoApiException {
    return applicationRepository.uploadImage(image, timestamp);
  }

  private void unsubscribeSync(String token) throws RemotoApiException {
    applicationRepository.unsubscribe(token);
  }

  private void clearAppSettings() {
    applicationRepository.clear();
  }

  private AppStatusResponse getAppStatusSync(String versionApp) throws RemotoApiException {
    return applicationRepository.getAppStatus(versionApp);
  }

  private void subscribeSync(String bundleId, String token) throws RemotoApiException {
    applicationRepository.subscribe(bundleId, token);
  }
}
