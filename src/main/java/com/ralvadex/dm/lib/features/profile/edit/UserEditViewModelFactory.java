/*
 * Builds UserEditViewModel for Toothpick. It declares no scope or singleton annotation, so
 * getTargetScope returns the given scope unchanged. createInstance takes the activity, session
 * manager and user repository from it.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserEditViewModelFactory implements Factory<UserEditViewModel> {
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope c) {
    return c;
  }

  @Override
  public UserEditViewModel createInstance(Scope c) {
    getTargetScope(c);
    BaseActivity baseActivity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    UserRepositoryRx userRepositoryRx = c.getInstance(UserRepositoryRx.class);
    return new UserEditViewModel(baseActivity, sessionManager, userRepositoryRx);
  }
}
