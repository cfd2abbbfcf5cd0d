/*
 * Wraps an application repository and a token provider, turning the app info fetched for the
 * current token into a single string.
 */
package com.ralvadex.dm.lib.features.appinfo;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import io.reactivex.Single;

public class AppInfoSource {

  private final ApplicationRepositoryRx repository;
  private final TokenProvider userSession;

  public AppInfoSource(ApplicationRepositoryRx repository, TokenProvider userSession) {
    this.repository = repository;
    this.userSession = userSession;
  }

  /**
   * Reads the token when the method is called, not when the object is built. Despite the method
   * name, the Single emits the app info's feedback email.
   */
  public Single<String> getAppName() {
    return repository.getAppInfo(userSession.getToken())
        .map(AppInfo::getFeedbackEmail);
  }
}
