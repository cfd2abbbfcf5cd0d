/*
 * Builds UserProfileViewModel for Toothpick. It declares no scope or singleton annotation, so
 * getTargetScope returns the scope it was passed. createInstance takes the activity, session
 * manager, user repository and application repository from that scope, in the order the
 * constructor expects.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserProfileViewModelFactory implements Factory<UserProfileViewModel> {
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
  public UserProfileViewModel createInstance(Scope c) {
    // The result of getTargetScope is not kept, so every lookup below uses c.
    getTargetScope(c);
    BaseActivity baseActivity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    UserRepositoryRx userRepositoryRx = c.getInstance(UserRepositoryRx.class);
    ApplicationRepositoryRx applicationRepositoryRx = c.getInstance(ApplicationRepositoryRx.class);
    return new UserProfileViewModel(baseActivity, sessionManager, userRepositoryRx, applicationRepositoryRx);
  }
}
