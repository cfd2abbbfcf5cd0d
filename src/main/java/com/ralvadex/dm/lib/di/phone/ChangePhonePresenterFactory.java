/*
 * Toothpick factory that builds a new ChangePhonePresenter on each createInstance call. It takes
 * all eight constructor arguments from the given scope, in the constructor's parameter order.
 */
package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangePhonePresenterFactory implements Factory<ChangePhonePresenter> {

  @Override public ChangePhonePresenter createInstance(Scope container) {
    // The returned scope is discarded; getTargetScope simply hands back the container.
    getTargetScope(container);
    return new ChangePhonePresenter(container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class), container.getInstance(Navigator.class),
        container.getInstance(PhoneAvailabilityApi.class), container.getInstance(Analytics.class),
        container.getInstance(CatalogRepository.class), container.getInstance(TokenProvider.class),
        container.getInstance(CountryRepository.class));
  }

  /**
   * Both flags are false because the presenter carries neither a scope annotation nor a singleton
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
