package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a SettingsLoadPresenter from the scope's activity and session; no field injection
 * follows.
 */
public final class SettingsLoadPresenterFactory implements a<SettingsLoadPresenter> {
  @Override
  public SettingsLoadPresenter b(f_2 scope) {
    f_2 sc = d(scope);

    BaseActivity baseActivity = sc.a(BaseActivity.class);
    UserSessionManager userSessionManager = sc.a(UserSessionManager.class);
    SettingsLoadPresenter instance = new SettingsLoadPresenter(baseActivity, userSessionManager);
    return instance;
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
  public f_2 d(f_2 scope) {
    // Returns the scope unchanged, so dependencies come from the caller's scope.
    return scope;
  }
}
