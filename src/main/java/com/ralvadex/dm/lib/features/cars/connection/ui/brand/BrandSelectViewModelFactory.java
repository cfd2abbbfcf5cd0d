/*
 * Builds a BrandSelectViewModel on every call. Its six constructor arguments are each pulled from
 * the given Toothpick scope, so that scope or a parent must be able to supply each of these types.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class BrandSelectViewModelFactory implements Factory<BrandSelectViewModel> {
  @Override
  public BrandSelectViewModel createInstance(Scope container) {
    getTargetScope(container);
    // The argument order must match the BrandSelectViewModel constructor: Navigator,
    // CatalogRepository, TokenProvider, Analytics, BaseActivity, then UserSessionManager. Because
    // the factory reports no scope annotation, each call yields a new view model rather than a
    // shared one.
    return new BrandSelectViewModel(container.getInstance(Navigator.class),
        container.getInstance(CatalogRepository.class),
        container.getInstance(TokenProvider.class),
        container.getInstance(Analytics.class),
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
