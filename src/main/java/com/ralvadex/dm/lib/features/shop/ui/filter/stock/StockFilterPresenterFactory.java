/*
 * Builds a StockFilterPresenter from six objects resolved in the requesting Toothpick scope: the
 * activity, session manager, shop filter storage, caching shop repository, token provider and
 * filter wizard. The factory keeps no state and sets no scope or singleton flag, so every
 * createInstance call returns a new presenter.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.CachingShopRepository;
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard;

import toothpick.Factory;
import toothpick.Scope;

public final class StockFilterPresenterFactory implements Factory<StockFilterPresenter> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public StockFilterPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    final BaseActivity activity = container.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    final UserSessionManager sessionManager = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    // Filter storage is fetched before the repository here, matching this constructor's order.
    // BrandsModelsPresenter takes the same two in the reverse order.
    final ShopFilterStorage filterStorage = container.getInstance(com.ralvadex.dm.lib.shop.factory.ShopFilterStorage.class);
    final CachingShopRepository repository = container.getInstance(com.ralvadex.dm.lib.shop.CachingShopRepository.class);
    final TokenProvider tokenProvider = container.getInstance(com.ralvadex.dm.lib.data.prefs.TokenProvider.class);
    // BrandsModelsPresenterFactory and DealerFilterViewModelFactory ask for the same
    // ShopFilterWizard type, so whether the presenters share one wizard depends on how the scope
    // binds it.
    final ShopFilterWizard wizard = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard.class);
    return new StockFilterPresenter(activity, sessionManager, filterStorage, repository, tokenProvider, wizard);
  }
}
