package com.ralvadex.dm.lib.services.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Builds a new ServicesViewModel from seven container dependencies. The lookups are independent of
 * each other, but the argument order passed to the constructor must match its parameter order.
 */
public final class StackedServiceProvider implements a<ServicesViewModel> {
  @Override
  public ServicesViewModel b(f_2 container) {
    // d returns the container unchanged, so every lookup uses the container that was passed in.
    d(container);
    UserVehicleStore bb_store = container.a(UserVehicleStore.class);
    MembershipDateStore membershipStore = container.a(MembershipDateStore.class);
    Analytics analytics = container.a(Analytics.class);
    StringProvider stringProvider = container.a(StringProvider.class);
    MainScreenPresenter presenter = container.a(MainScreenPresenter.class);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager session = container.a(UserSessionManager.class);
    return new ServicesViewModel(bb_store, membershipStore, analytics, stringProvider, presenter,
        activity, session);
  }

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
