package com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Builds a DealerSelectViewModel from navigation, analytics, application repository, token,
 * catalog, location, activity and session dependencies.
 */
public final class SetupPresenterFactory implements a<DealerSelectViewModel> {
  @Override
  public DealerSelectViewModel b(f_2 container) {
    d(container);
    // Eight lookups are passed in constructor order. Adding a dependency means adding a container
    // binding as well, or the lookup fails when this is called.
    return new DealerSelectViewModel(container.a(Navigator.class),
        container.a(Analytics.class),
        container.a(ApplicationRepositoryRx.class),
        container.a(TokenProvider.class),
        container.a(CatalogRepository.class),
        container.a(LocationRepository.class),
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
