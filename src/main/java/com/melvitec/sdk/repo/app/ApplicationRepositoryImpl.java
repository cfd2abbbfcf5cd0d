/*
 * Runs the application-level calls over the synchronous API client: app info, image upload, push
 * subscribe and unsubscribe, and version status. Each failure is converted into a
 * RemotoApiException by an ErrorHandler built at the catch site, with status mappings chosen per
 * call. App info is cached in a field and reused until clear() runs or a forced refresh is
 * requested.
 */
package com.melvitec.sdk.repo.app;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.IncorrectStreamException;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.MobilePlatform;
import com.melvitec.sdk.model.PushSubscription;
import com.melvitec.sdk.model.UploadImageResponse;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import retrofit2.HttpException;

public class ApplicationRepositoryImpl implements ApplicationRepository {

  private final RemotoApiSync remotoApiSync;
  private final Gson gson;
  /**
   * Holds the last fetched AppInfo. Null means the next fetchAppInfo goes to the network; clear()
   * resets it to null.
   */
  private AppInfo appSettings;

  public ApplicationRepositoryImpl(RemotoApiSync remotoApiSync, Gson gson) {
    this.remotoApiSync = remotoApiSync;
    this.gson = gson;
  }

  @Override
  public AppInfo fetchAppInfo(String nationalSalesCompanyId, boolean forceRefresh) throws RemotoApiException {
    Utils.requireValid(nationalSalesCompanyId, "nationalSalesCompanyId  " + nationalSalesCompanyId + " is not valid");

    // For example, a first call with forceRefresh=false fetches, a second returns the same object
    // without a call, and clear() makes the next call fetch again. The field is assigned only
    // after getAppInfo returns, so a failure keeps the previous value.
    if (appSettings == null
        || forceRefresh) {
      try {

        appSettings = remotoApiSync.getAppInfo(nationalSalesCompanyId);
      } catch (HttpException e) {
        // No status is mapped, so a 401 becomes UnauthorizedException and every other status
        // becomes the generic exception.
        throw new ErrorHandler.Builder(gson)
            .build()
            .fromHttpException(e);
      }
    }
    return appSettings;
  }

  @Override
  public UploadImageResponse uploadImage(File image, String timestamp) throws RemotoApiException {

    Utils.requireNotNull(image, "image is null");

    // The given name replaces the file's own name when set
    MultipartBody.Part uploadedFile = MultipartBody.Part.createFormData(
        "",
        timestamp == null ? image.getName() : timestamp,
        RequestBody.create(
            MediaType.parse("image/*"),
            image));

    // A 400 body is parsed into IncorrectStreamException. A 401 still becomes
    // UnauthorizedException, because that check runs before the mapping.
    try {
      return remotoApiSync.uploadImage(uploadedFile);
    } catch (HttpException e) {
      throw new ErrorHandler
          .Builder(gson)
          .mapStatus(400, IncorrectStreamException.class)
          .build()
          .fromHttpException(e);
    }
  }

  @Override
  public void unsubscribe(String token) throws RemotoApiException {
    Utils.requireNotNull(token, "token is null");
    // A 404 with a body becomes NotFoundException; a 404 without a body, or any other status, gets
    // the generic treatment.
    try {
      remotoApiSync.deleteSubscription(token);
    } catch (RemotoHttpException e) {
      throw new ErrorHandler
          .Builder(gson)
          .mapStatus(404, NotFoundException.class)
          .build()
          .toApiException(e);
    }
  }

  @Override
  public void clear() {
    // Only the cached app info is dropped; subscriptions and server state are untouched.
    appSettings = null;
  }

  @Override
  public AppStatusResponse getAppStatus(String versionApp) throws RemotoApiException {
    // versionApp is passed on unchecked, and only the 401 rule applies to failures.
    try {
      return remotoApiSync.checkAppVersion(versionApp);
    } catch (HttpException e) {
      throw new ErrorHandler
          .Builder(gson)
          .build()
          .fromHttpException(e);
    }
  }

  @Override
  public void subscribe(String bundleId, String token) throws RemotoApiException {
    Utils.requireNotNull(bundleId, "bundleId is null");
    Utils.requireNotNull(token, "token is null");
    
    PushSubscription pushSubscription = new PushSubscription();
    pushSubscription.setBundleId(bundleId);
    pushSubscription.setToken(token);
    // The platform is always set to ANDROID, whatever the caller passes.
    pushSubscription.setPlatform(MobilePlatform.ANDROID);
    try {
      remotoApiSync.createSubscription(pushSubscription);
    } catch (RemotoHttpException e) {
      throw new ErrorHandler
          .Builder(gson)
          .mapStatus(404, NotFoundException.class)
          .build()
          .toApiException(e);
    }
  }
}
