package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Passes all six dependencies through the constructor, so no injector runs after creation.
 */
public final class PrivacySecurityPresenterFactory implements a<PrivacySecurityPresenter> {
  @Override
  public PrivacySecurityPresenter b(f_2 scope) {
    f_2 sc = d(scope);

    BaseActivity baseActivity = sc.a(BaseActivity.class);
    UserSessionManager userSessionManager = sc.a(UserSessionManager.class);
    Navigator navigator = sc.a(Navigator.class);
    Analytics analytics = sc.a(Analytics.class);
    UserRepositoryRx userRepository = sc.a(UserRepositoryRx.class);
    UserVehicleStore userVehicleStore = sc.a(UserVehicleStore.class);
    // Argument order must match the constructor: navigator, analytics, repository, then vehicle
    // store.
    PrivacySecurityPresenter instance = new PrivacySecurityPresenter(baseActivity, userSessionManager, navigator, analytics, userRepository, userVehicleStore);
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
