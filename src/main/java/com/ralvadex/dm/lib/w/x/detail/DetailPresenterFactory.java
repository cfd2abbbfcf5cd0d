package com.ralvadex.dm.lib.w.x.detail;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

/**
 * Builds DetailPresenter from seven container-resolved dependencies.
 */
public final class DetailPresenterFactory implements a<DetailPresenter> {

  @Override
  public DetailPresenter b(f_2 container) {
    d(container);

    // The argument order must match the DetailPresenter constructor; each dependency is looked up
    // by its class.
    return new DetailPresenter(
        container.a(UserVehicleStore.class),
        container.a(MembershipDateStore.class),
        container.a(Analytics.class),
        container.a(StringProvider.class),
        container.a(MainScreenPresenter.class),
        container.a(BaseActivity.class),
        container.a(UserSessionManager.class));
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
