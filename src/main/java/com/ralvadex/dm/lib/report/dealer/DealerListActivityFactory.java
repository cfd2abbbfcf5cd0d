/*
 * Constructs a DealerListActivity directly for Toothpick, creating a new object on each
 * createInstance call. Every collaborator the activity needs comes from the same scope: analytics,
 * navigation, dealer lookup, value and date formatting, application and catalog data, tokens,
 * location, and the activity and session types.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory produces a DealerListActivity. The eleven dependencies are
 * resolved in exactly the order the constructor declares them, so reordering them here would pass
 * the wrong types.
 */
public final class DealerListActivityFactory
    implements Factory<DealerListActivity> {
  @Override
  public DealerListActivity createInstance(Scope c) {
    getTargetScope(c);
    return new DealerListActivity(
            c.getInstance(Analytics.class), 
          c.getInstance(Navigator.class), 
          c.getInstance(DealersInteractor.class), 
          c.getInstance(ValueFormatter.class), 
          c.getInstance(DateTextFormatter.class), 
          c.getInstance(ApplicationRepositoryRx.class), 
          c.getInstance(TokenProvider.class), 
          c.getInstance(CatalogRepository.class), 
          c.getInstance(LocationRepository.class), 
            c.getInstance(BaseActivity.class),
          c.getInstance(UserSessionManager.class));
  }

  /**
   * The scope passed in is also the target scope, and no other scope is looked up.
   */
  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  /**
   * Both annotation checks return false, so Toothpick treats the activity as unscoped and does not
   * cache it as a scope singleton.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
