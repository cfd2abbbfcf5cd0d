package com.ralvadex.dm.lib.features.shop.ui.filter.selection;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard;

import n.a;
import n.f_2;

public final class SortingPresenterProvider implements a<DealerFilterViewModel> {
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
   * Builds a DealerFilterViewModel from seven container lookups; each dependency type must be
   * resolvable from this container.
   */
  @Override
  public DealerFilterViewModel b(f_2 container) {
    container = d(container);
    final BaseActivity activity = container.a(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    final UserSessionManager sessionManager = container.a(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    final DealersInteractor dealersInteractor = container.a(com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor.class);
    final LocationRepository locationRepository = container.a(com.ralvadex.dm.lib.core.location.LocationRepository.class);
    final TokenProvider tokenProvider = container.a(com.ralvadex.dm.lib.data.prefs.TokenProvider.class);
    final ShopFilterStorage filterStorage = container.a(com.ralvadex.dm.lib.shop.factory.ShopFilterStorage.class);
    final ShopFilterWizard wizard = container.a(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard.class);
    // The argument order must match the DealerFilterViewModel constructor: activity, session
    // manager, dealers interactor, location repository, token provider, filter storage, wizard.
    return new DealerFilterViewModel(activity, sessionManager, dealersInteractor, locationRepository, tokenProvider, filterStorage, wizard);
  }
}
