package com.ralvadex.dm.lib.features.shop.ui.filter.options;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.CachingShopRepository;
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard;

import n.a;
import n.f_2;

public final class OptionsPresenterProvider implements a<BrandsModelsPresenter> {
  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  /**
   * Builds a BrandsModelsPresenter from six container lookups; each dependency type must be
   * resolvable from this container.
   */
  @Override
  public BrandsModelsPresenter b(f_2 container) {
    container = d(container);
    final BaseActivity activity = container.a(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    final UserSessionManager sessionManager = container.a(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    final CachingShopRepository repository = container.a(com.ralvadex.dm.lib.shop.CachingShopRepository.class);
    final ShopFilterStorage filterStorage = container.a(com.ralvadex.dm.lib.shop.factory.ShopFilterStorage.class);
    final TokenProvider tokenProvider = container.a(com.ralvadex.dm.lib.data.prefs.TokenProvider.class);
    final ShopFilterWizard wizard = container.a(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard.class);
    // The argument order must match the BrandsModelsPresenter constructor: activity, session
    // manager, repository, filter storage, token provider, wizard.
    return new BrandsModelsPresenter(activity, sessionManager, repository, filterStorage, tokenProvider, wizard);
  }
}
