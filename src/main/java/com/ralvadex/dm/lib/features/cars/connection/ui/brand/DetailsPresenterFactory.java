package com.ralvadex.dm.lib.features.cars.connection.ui.brand;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Builds a BrandSelectViewModel from six container-resolved dependencies, including the hosting
 * BaseActivity and the user session.
 */
public final class DetailsPresenterFactory implements a<BrandSelectViewModel> {
  @Override
  public BrandSelectViewModel b(f_2 container) {
    d(container);
    // The argument order must match the BrandSelectViewModel constructor; reordering the same
    // types would break compilation, or bind the wrong one if types coincide.
    return new BrandSelectViewModel(container.a(Navigator.class),
        container.a(CatalogRepository.class),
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
