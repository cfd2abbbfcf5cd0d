package com.ralvadex.dm.lib.inbox.info;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import n.a;
import n.f_2;

public final class InboxViewModelFactory implements a<PushInboxPresenter> {
  public InboxViewModelFactory() {
  }

  @Override
  public PushInboxPresenter b(f_2 c) {
    // d returns the container unchanged. Each c.a lookup must find a binding for its class, and
    // the eleven arguments must keep the PushInboxPresenter constructor order.
    c = d(c);
    return new PushInboxPresenter(
      c.a(BaseActivity.class),
      c.a(UserSessionManager.class),
      c.a(InboxRepositoryRx.class),
      c.a(DealersInteractor.class),
      c.a(NewsRepositoryRx.class),
      c.a(MainScreenPresenter.class),
      c.a(Analytics.class),
      c.a(AppConfig.class),
      c.a(ServicesRepositoryRx.class),
      c.a(LocationRepository.class),
      c.a(UserVehicleStore.class)
    );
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
  public f_2 d(f_2 c) {
    return c;
  }
}
