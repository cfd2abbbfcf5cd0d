package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;

import n.a;
import n.f_2;

// Creates the view model with its dependencies taken from the given scope.
public final class VehiclesViewModelFactory implements a<VehiclesViewModel> {
  @Override
  public VehiclesViewModel b(f_2 container) {
    // The scope is passed through d, which here returns it unchanged, so every dependency comes
    // from the caller's scope.
    d(container);
    // The argument order must match the view model's constructor parameter order, because several
    // arguments come from separate lookups.
    return new VehiclesViewModel(
      container.a(UserVehicleStore.class),
      container.a(MembershipDateStore.class),
      container.a(Analytics.class),
      container.a(StringProvider.class),
      container.a(MainScreenPresenter.class),
      container.a(BaseActivity.class),
      container.a(UserSessionManager.class)
    );
  }

  /**
   * Returning false for a marks each call to b as producing a new instance.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
