package com.melvitec.sdk.repo.app;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.UploadImageResponse;

import java.io.File;

/**
 * Blocking application calls that throw RemotoApiException on server errors.
 */
public interface ApplicationRepository {

  /**
   * Get application info for the given national sales company
   * @param forceRefresh Set true for force refreshing of settings
   * @return {@link AppInfo} - object with settings
   */
  AppInfo fetchAppInfo(String nationalSalesCompanyId, boolean forceRefresh) throws RemotoApiException;

  /**
   * Upload an image
   * @param image File photo
   * @param timestamp Name for the uploaded file; the file's own name is used when null
   * @return {@link UploadImageResponse}
   */
  UploadImageResponse uploadImage(File image, String timestamp) throws RemotoApiException;

  /**
   * Deleting a subscription to push messages for the passed token
   * @param token Unique token of application
   */
  void unsubscribe(String token) throws RemotoApiException;

  /**
   * Cleaning repository data
   */
  void clear();

  /**
   * Method for checking the application status
   * @param versionApp Current version of app
   * @return {@link AppStatusResponse} - application status
   */
  AppStatusResponse getAppStatus(String versionApp) throws RemotoApiException;

  /**
   * Subscribe device on push messages
   * @param bundleId appId
   * @param token Unique token of application
   */
  void subscribe(String bundleId, String token) throws RemotoApiException;
}
