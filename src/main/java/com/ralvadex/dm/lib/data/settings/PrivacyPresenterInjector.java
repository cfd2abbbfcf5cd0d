package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;

import n.e_2;
import n.f_2;

/**
 * Sets the package-visible fields of DataRetentionPresenter that its constructor does not take.
 */
public final class PrivacyPresenterInjector implements e_2<DataRetentionPresenter> {
  @Override
  public void a(DataRetentionPresenter field, f_2 scope) {
    // Both fields are read by the presenter's load, save and support checks, so they must be set
    // before onStart.
    field.userRepository = scope.a(UserRepositoryRx.class);
    field.appConfig = scope.a(AppConfig.class);
  }
}
