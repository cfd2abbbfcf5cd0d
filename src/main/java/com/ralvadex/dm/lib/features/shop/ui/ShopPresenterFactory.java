/*
 * Builds a ShopPresenter for Toothpick from four scope bindings, namely the BaseActivity, the
 * UserSessionManager, the CachedVehiclesStore and the Navigator, passed to the constructor in that
 * order. ShopListFragmentInjector asks the scope for a ShopPresenter, so unless the scope binds
 * that type otherwise, each fragment injection builds a presenter here.
 */
package com.ralvadex.dm.lib.features.shop.ui;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopPresenterFactory implements Factory<ShopPresenter> {
  @Override
  public ShopPresenter createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    // This is the same store type that the cache factories consume, so the presenter and the cache
    // classes read one store when the scope binds it as a single instance.
    CachedVehiclesStore cachedVehiclesStore = container.getInstance(CachedVehiclesStore.class);
    Navigator navigator = container.getInstance(Navigator.class);
    return new ShopPresenter(baseActivity, userSessionManager, cachedVehiclesStore, navigator);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
