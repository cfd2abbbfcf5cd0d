/*
 * Creates PrivacySecurityPresenter for Toothpick. It resolves six collaborators from the scope and
 * passes them all to the constructor. Unlike the data-retention factory, no member injection
 * follows, so the presenter is fully wired once createInstance returns.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class PrivacySecurityPresenterFactory implements Factory<PrivacySecurityPresenter> {
  @Override
  public PrivacySecurityPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so every collaborator comes from the caller's scope.
    Scope sc = getTargetScope(scope);

    BaseActivity baseActivity = sc.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = sc.getInstance(UserSessionManager.class);
    Navigator navigator = sc.getInstance(Navigator.class);
    Analytics analytics = sc.getInstance(Analytics.class);
    UserRepositoryRx userRepository = sc.getInstance(UserRepositoryRx.class);
    UserVehicleStore userVehicleStore = sc.getInstance(UserVehicleStore.class);
    PrivacySecurityPresenter instance = new PrivacySecurityPresenter(baseActivity, userSessionManager, navigator, analytics, userRepository, userVehicleStore);
    return instance;
  }

  /**
   * Returning false for both annotation checks means no scope or singleton annotation applies, so
   * the factory builds a new presenter on each call.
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
