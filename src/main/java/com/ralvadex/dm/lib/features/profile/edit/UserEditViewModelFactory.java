package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a UserEditViewModel from the activity, the session and the user repository found in the
 * scope.
 */
public final class UserEditViewModelFactory implements a<UserEditViewModel> {
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 c) {
    return c;
  }

  @Override
  public UserEditViewModel b(f_2 c) {
    d(c);
    BaseActivity baseActivity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    UserRepositoryRx userRepositoryRx = c.a(UserRepositoryRx.class);
    return new UserEditViewModel(baseActivity, sessionManager, userRepositoryRx);
  }
}
