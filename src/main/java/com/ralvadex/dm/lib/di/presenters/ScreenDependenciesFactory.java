package com.ralvadex.dm.lib.di.presenters;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds an OnboardingViewModel with four dependencies looked up from the container.
 */
public final class ScreenDependenciesFactory implements a<OnboardingViewModel> {

  @Override public OnboardingViewModel b(f_2 container) {
    d(container);
    // Arguments are resolved in the constructor's parameter order; reordering these lookups must
    // match the constructor's signature.
    return new OnboardingViewModel(container.a(BaseActivity.class),
        container.a(UserSessionManager.class), container.a(AppConfig.class),
        container.a(Navigator.class));
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
