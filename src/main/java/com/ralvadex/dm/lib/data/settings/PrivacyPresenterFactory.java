package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.e_2;
import n.f_2;

public final class PrivacyPresenterFactory implements a<DataRetentionPresenter> {
  /**
   * Fills the fields not passed to the constructor; the presenter is only complete after this
   * injector runs on it.
   */
  private e_2<DataRetentionPresenter> injector = new PrivacyPresenterInjector();

  @Override
  public DataRetentionPresenter b(f_2 scope) {
    f_2 sc = d(scope);

    BaseActivity baseActivity = sc.a(BaseActivity.class);
    UserSessionManager userSessionManager = sc.a(UserSessionManager.class);
    Analytics analytics = sc.a(Analytics.class);
    DataRetentionPresenter instance = new DataRetentionPresenter(baseActivity, userSessionManager, analytics);
    // Injection uses the original scope rather than sc, which is the same object here because d
    // returns it unchanged.
    injector.a(instance, scope);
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
    return scope;
  }
}
