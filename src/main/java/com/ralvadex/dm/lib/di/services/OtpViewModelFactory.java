/*
 * Toothpick factory that builds a new OtpViewModel on each createInstance call. It passes the
 * scope's BaseActivity, UserSessionManager, CountryService, Analytics and Navigator, in that
 * order.
 */
package com.ralvadex.dm.lib.di.services;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class OtpViewModelFactory implements Factory<OtpViewModel> {

  @Override public OtpViewModel createInstance(Scope container) {
    getTargetScope(container);
    // The argument order must match the OtpViewModel constructor's parameter list.
    return new OtpViewModel(container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class), container.getInstance(CountryService.class),
        container.getInstance(Analytics.class), container.getInstance(Navigator.class));
  }

  /**
   * Both flags are false: the view model carries neither a scope annotation nor a singleton
   * annotation.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
