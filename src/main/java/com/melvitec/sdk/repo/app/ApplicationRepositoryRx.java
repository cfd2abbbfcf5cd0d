package com.melvitec.sdk.repo.app;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.UploadImageResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

/**
 * Reactive wrappers; each call runs only on subscription, and failures arrive as error signals.
 */
public interface ApplicationRepositoryRx {

  /**
   * Get application info for the given national sales company (no force refreshing)
   * @return {@link Single<AppInfo>} - object with settings
   */
  Single<AppInfo> getAppInfo(String nationalSalesCompanyId);

  /**
   * With forceRefresh false, a cached result may be emitted.
   */
  Single<AppInfo> fetchAppInfo(String nationalSalesCompanyId, boolean forceRefresh);

  /**
   * Upload an image under the file's own name
   * @param image File photo
   * @return {@link Single<UploadImageResponse>}
   */
  Single<UploadImageResponse> uploadImage(File image);

  /**
   * A null timestamp keeps the file's own name.
   */
  Single<UploadImageResponse> uploadImage(File image, String timestamp);

  /**
   * Deleting a subscription to push messages for the passed token
   * @param token Unique token of application
   * @return {@link Completable}
   */
  Completable unsubscribe(String token);

  /**
   * Cleaning repository data
   */
  Completable clear();

  /**
   * Method for checking the application status
   * @param versionApp Current version of app
   * @return {@link Single<AppStatusResponse>} - application status
   */
  Single<AppStatusResponse> getAppStatus(String versionApp);

  /**
   * Subscribe device on push messages
   * @param bundleId appId
   * @param token  Unique token of application
   */
  Completable subscribe(String bundleId, String token);
}
