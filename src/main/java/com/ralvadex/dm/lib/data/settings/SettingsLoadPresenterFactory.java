/*
 * Creates SettingsLoadPresenter for Toothpick from the scope's activity and session manager. No
 * member injection follows.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsLoadPresenterFactory implements Factory<SettingsLoadPresenter> {
  @Override
  public SettingsLoadPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so both lookups use the caller's scope.
    Scope sc = getTargetScope(scope);

    BaseActivity baseActivity = sc.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = sc.getInstance(UserSessionManager.class);
    SettingsLoadPresenter instance = new SettingsLoadPresenter(baseActivity, userSessionManager);
    return instance;
  }

  /**
   * Both annotation checks return false, so each call builds a new presenter.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
