/*
 * Assembles a BrandsModelsPresenter from six dependencies fetched from the requesting Toothpick
 * scope: the activity, session manager, caching shop repository, filter storage, token provider
 * and filter wizard. No scope or singleton flag is set, so each createInstance call builds a
 * separate presenter. Whether the dependencies themselves are shared depends on how the scope
 * provides them.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.CachingShopRepository;
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard;

import toothpick.Factory;
import toothpick.Scope;

public final class BrandsModelsPresenterFactory implements Factory<BrandsModelsPresenter> {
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
  public BrandsModelsPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    final BaseActivity activity = container.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    final UserSessionManager sessionManager = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    final CachingShopRepository repository = container.getInstance(com.ralvadex.dm.lib.shop.CachingShopRepository.class);
    // ShopFilterStorage is requested by this general type, so which storage the presenter works
    // with depends on the scope's binding for ShopFilterStorage.
    final ShopFilterStorage filterStorage = container.getInstance(com.ralvadex.dm.lib.shop.factory.ShopFilterStorage.class);
    final TokenProvider tokenProvider = container.getInstance(com.ralvadex.dm.lib.data.prefs.TokenProvider.class);
    final ShopFilterWizard wizard = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard.class);
    // The argument order must match the presenter's constructor. Here the repository comes before
    // the filter storage, the reverse of StockFilterPresenter.
    return new BrandsModelsPresenter(activity, sessionManager, repository, filterStorage, tokenProvider, wizard);
  }
}
