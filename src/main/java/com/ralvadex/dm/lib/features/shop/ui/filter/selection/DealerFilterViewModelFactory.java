/*
 * Builds a DealerFilterViewModel for Toothpick from seven objects resolved in the requesting
 * scope: activity, session manager, dealers interactor, location repository, token provider, shop
 * filter storage and filter wizard. Each createInstance call returns a new view model. Whether the
 * dependencies are shared is decided by their own bindings in the scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerFilterViewModelFactory implements Factory<DealerFilterViewModel> {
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
  public DealerFilterViewModel createInstance(Scope container) {
    container = getTargetScope(container);
    final BaseActivity activity = container.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    final UserSessionManager sessionManager = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    // DealersInteractor and the LocationRepository on the next line are the two dependencies this
    // view model takes that the other filter presenters in these files do not.
    final DealersInteractor dealersInteractor = container.getInstance(com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor.class);
    final LocationRepository locationRepository = container.getInstance(com.ralvadex.dm.lib.core.location.LocationRepository.class);
    final TokenProvider tokenProvider = container.getInstance(com.ralvadex.dm.lib.data.prefs.TokenProvider.class);
    final ShopFilterStorage filterStorage = container.getInstance(com.ralvadex.dm.lib.shop.factory.ShopFilterStorage.class);
    final ShopFilterWizard wizard = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard.class);
    // The argument order must follow the view model's constructor, with the filter storage and the
    // wizard last.
    return new DealerFilterViewModel(activity, sessionManager, dealersInteractor, locationRepository, tokenProvider, filterStorage, wizard);
  }
}
