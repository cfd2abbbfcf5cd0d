/*
 * Copies eleven instances out of a Toothpick scope into a BaseActivity's non-private fields, one
 * getInstance call per field, keyed by class. It must sit in BaseActivity's package to reach those
 * fields. Each type is resolved through the scope passed in, which for BaseActivity is the chain
 * opened by initInjector.
 */
package com.ralvadex.dm.lib.commons.activities;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.navigation.NavigationFactory;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseActivityInjector implements MemberInjector<BaseActivity> {

  @Override
  public void inject(BaseActivity target, Scope container) {
    // onResume uses this tracker for screen tracking when getTrackingId is not null.
    target.tracker = container.getInstance(com.ralvadex.dm.lib.analytics.Analytics.class);
    target.navigatorHolder = container.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
    target.navigator = container.getInstance(com.ralvadex.dm.lib.navigation.Navigator.class);
    target.appStatusStore = container.getInstance(AppStatusStore.class);
    target.navigationFactory = container.getInstance(NavigationFactory.class);
    target.userSession = container.getInstance(UserSessionManager.class);
    target.userRepository = container.getInstance(UserRepositoryRx.class);
    target.permissions = container.getInstance(AppStartTracker.class);
    // Stored in the field named loader, which setupLoader switches to monitoring.
    target.loader = container.getInstance(com.ralvadex.dm.lib.u.t.i0.reactive.RootDetectionManager.class);
    target.appConfigStorage = container.getInstance(AppConfigStorage.class);
    target.config = container.getInstance(XmlConfig.class);
  }
}
