package com.ralvadex.dm.lib.report.dealer;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory produces a DealerListActivity. The eleven dependencies are
 * resolved in exactly the order the constructor declares them, so reordering them here would pass
 * the wrong types.
 */
public final class ReportFilterViewModelFactory
    implements a<DealerListActivity> {
  @Override
  public DealerListActivity b(f_2 c) {
    d(c);
    return new DealerListActivity(
            c.a(Analytics.class), 
          c.a(Navigator.class), 
          c.a(DealersInteractor.class), 
          c.a(ValueFormatter.class), 
          c.a(DateTextFormatter.class), 
          c.a(ApplicationRepositoryRx.class), 
          c.a(TokenProvider.class), 
          c.a(CatalogRepository.class), 
          c.a(LocationRepository.class), 
            c.a(BaseActivity.class),
          c.a(UserSessionManager.class));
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
