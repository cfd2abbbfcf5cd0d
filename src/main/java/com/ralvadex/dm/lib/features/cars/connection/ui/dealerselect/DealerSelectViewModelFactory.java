/*
 * Builds a DealerSelectViewModel on each call, resolving all eight constructor dependencies from
 * the supplied Toothpick scope. Among them are the SDK's ApplicationRepositoryRx and a
 * LocationRepository, besides the navigation, analytics, token, catalog, activity and session
 * objects that the other car-connection view models also take.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSelectViewModelFactory implements Factory<DealerSelectViewModel> {
  @Override
  public DealerSelectViewModel createInstance(Scope container) {
    getTargetScope(container);
    // These resolve in the exact order of the DealerSelectViewModel constructor parameters. If the
    // constructor changes, this list must change with it, or the wrong types reach the
    // constructor. Every argument comes from the same scope, and it must hold a BaseActivity.
    return new DealerSelectViewModel(container.getInstance(Navigator.class),
        container.getInstance(Analytics.class),
        container.getInstance(ApplicationRepositoryRx.class),
        container.getInstance(TokenProvider.class),
        container.getInstance(CatalogRepository.class),
        container.getInstance(LocationRepository.class),
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class));
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
