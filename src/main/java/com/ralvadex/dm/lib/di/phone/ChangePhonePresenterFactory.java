package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;

import n.a;
import n.f_2;

/**
 * Builds a PhonePanelPresenter from ten container lookups. The arguments are positional, so
 * adding, removing or reordering a dependency means changing this list to match the constructor
 * exactly.
 */
public final class ChangePhonePresenterFactory implements a<PhonePanelPresenter> {

  @Override public PhonePanelPresenter b(f_2 container) {
    d(container);
    // PhoneAvailabilityApi and PhoneCountryApi must both be resolvable from the container, or
    // construction fails here.
    return new PhonePanelPresenter(container.a(BaseActivity.class),
        container.a(UserSessionManager.class), container.a(Navigator.class),
        container.a(PhoneAvailabilityApi.class), container.a(PhoneCountryApi.class),
        container.a(Analytics.class), container.a(AppConfig.class),
        container.a(CatalogRepository.class), container.a(AppPreferences2.class),
        container.a(CountryRepository.class));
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
