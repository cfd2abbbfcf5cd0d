package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a UserProfileViewModel from the activity, the session, the user repository and the
 * application repository found in the scope.
 */
public final class UserProfileViewModelFactory implements a<UserProfileViewModel> {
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
  public UserProfileViewModel b(f_2 c) {
    d(c);
    BaseActivity baseActivity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    UserRepositoryRx userRepositoryRx = c.a(UserRepositoryRx.class);
    ApplicationRepositoryRx applicationRepositoryRx = c.a(ApplicationRepositoryRx.class);
    return new UserProfileViewModel(baseActivity, sessionManager, userRepositoryRx, applicationRepositoryRx);
  }
}
