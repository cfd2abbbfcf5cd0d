/*
 * Toothpick factory that builds a new OnboardingViewModel on each createInstance call. It passes
 * the scope's BaseActivity, UserSessionManager, AppConfig and Navigator, in that order.
 */
package com.ralvadex.dm.lib.di.presenters;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingViewModelFactory implements Factory<OnboardingViewModel> {

  @Override public OnboardingViewModel createInstance(Scope container) {
    getTargetScope(container);
    // The argument order must match the OnboardingViewModel constructor's parameter list.
    return new OnboardingViewModel(container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class), container.getInstance(AppConfig.class),
        container.getInstance(Navigator.class));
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
