/*
 * Builds DataRetentionPresenter for Toothpick in two steps. First, constructor injection supplies
 * the activity, the session manager and analytics. Then DataRetentionPresenterInjector fills the
 * repository and config fields. The presenter is usable only after both steps.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DataRetentionPresenterFactory implements Factory<DataRetentionPresenter> {
  /**
   * One injector instance is created per factory and reused for every presenter the factory
   * builds.
   */
  private MemberInjector<DataRetentionPresenter> injector = new DataRetentionPresenterInjector();

  @Override
  public DataRetentionPresenter createInstance(Scope scope) {
    Scope sc = getTargetScope(scope);

    BaseActivity baseActivity = sc.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = sc.getInstance(UserSessionManager.class);
    Analytics analytics = sc.getInstance(Analytics.class);
    DataRetentionPresenter instance = new DataRetentionPresenter(baseActivity, userSessionManager, analytics);
    // This passes the original scope rather than sc. The two are the same object here because
    // getTargetScope returns its argument.
    injector.inject(instance, scope);
    return instance;
  }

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
