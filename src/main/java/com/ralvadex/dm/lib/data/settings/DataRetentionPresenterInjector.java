/*
 * Sets DataRetentionPresenter's package-visible userRepository and appConfig fields from the
 * scope, which the presenter needs before loading or saving.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DataRetentionPresenterInjector implements MemberInjector<DataRetentionPresenter> {
  @Override
  public void inject(DataRetentionPresenter field, Scope scope) {
    field.userRepository = scope.getInstance(UserRepositoryRx.class);
    field.appConfig = scope.getInstance(AppConfig.class);
  }
}
