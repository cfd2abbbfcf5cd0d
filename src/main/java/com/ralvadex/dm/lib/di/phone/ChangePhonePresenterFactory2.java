package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds a ChangePhonePresenter from eight container lookups. They are positional and must match
 * the constructor's parameter order.
 */
public final class ChangePhonePresenterFactory2 implements a<ChangePhonePresenter> {

  @Override public ChangePhonePresenter b(f_2 container) {
    d(container);
    // PhoneAvailabilityApi must be bound in the container, since the presenter calls it on every
    // phone check.
    return new ChangePhonePresenter(container.a(BaseActivity.class),
        container.a(UserSessionManager.class), container.a(Navigator.class),
        container.a(PhoneAvailabilityApi.class), container.a(Analytics.class),
        container.a(CatalogRepository.class), container.a(TokenProvider.class),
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
