package com.ralvadex.dm.lib.profile.edit;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Resolves the activity, session, updater, navigator and analytics from the container and builds a
 * new view model on every call. Both flag methods return false, and d returns the container
 * unchanged.
 */
public final class UserProfileViewModelFactory implements a<UserProfileViewModel> {
  @Override
  public UserProfileViewModel b(f_2 container) {
    f_2 scope = d(container);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager session = scope.a(UserSessionManager.class);
    UserUpdater updater = scope.a(UserUpdater.class);
    Navigator navigator = scope.a(Navigator.class);
    Analytics messenger = scope.a(Analytics.class);

    return new UserProfileViewModel(activity, session, updater, navigator, messenger);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
