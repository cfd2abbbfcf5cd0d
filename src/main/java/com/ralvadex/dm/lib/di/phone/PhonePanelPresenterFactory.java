/*
 * Toothpick factory that builds a new PhonePanelPresenter on each createInstance call. It takes
 * all ten constructor arguments from the given scope, including both the availability API and the
 * country API.
 */
package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Factory;
import toothpick.Scope;

public final class PhonePanelPresenterFactory implements Factory<PhonePanelPresenter> {

  @Override public PhonePanelPresenter createInstance(Scope container) {
    // The returned scope is discarded, because getTargetScope just returns the container it
    // receives.
    getTargetScope(container);
    return new PhonePanelPresenter(container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class), container.getInstance(Navigator.class),
        container.getInstance(PhoneAvailabilityApi.class), container.getInstance(PhoneCountryApi.class),
        container.getInstance(Analytics.class), container.getInstance(AppConfig.class),
        container.getInstance(CatalogRepository.class), container.getInstance(AppPreferences2.class),
        container.getInstance(CountryRepository.class));
  }

  /**
   * Both flags are false: the presenter carries neither a scope annotation nor a singleton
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
