package com.ralvadex.dm.lib.di.services;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds an OtpViewModel from five container lookups, passed in the constructor's parameter order.
 */
public final class CountryPresenterFactory implements a<OtpViewModel> {

  @Override public OtpViewModel b(f_2 container) {
    d(container);
    // Each container.a call resolves one dependency by class; the order here must follow the
    // OtpViewModel constructor.
    return new OtpViewModel(container.a(BaseActivity.class),
        container.a(UserSessionManager.class), container.a(CountryService.class),
        container.a(Analytics.class), container.a(Navigator.class));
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
