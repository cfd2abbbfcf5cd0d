package com.ralvadex.dm.lib.features.cars.connection.ui.host;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a CarConnectionMileageInputViewModel with a navigator, dealers interactor, token
 * provider, analytics, activity and session manager.
 */
public final class HostPresenterFactory implements a<CarConnectionMileageInputViewModel> {
  @Override
  public CarConnectionMileageInputViewModel b(f_2 container) {
    d(container);
    // These six arguments are looked up in constructor order, and each type needs a container
    // binding.
    return new CarConnectionMileageInputViewModel(container.a(Navigator.class),
        container.a(DealersInteractor.class),
        container.a(TokenProvider.class),
        container.a(Analytics.class),
        container.a(BaseActivity.class),
        container.a(UserSessionManager.class));
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
