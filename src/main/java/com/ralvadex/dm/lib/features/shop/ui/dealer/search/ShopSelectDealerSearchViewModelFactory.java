/*
 * Supplies ShopSelectDealerSearchViewModel to Toothpick. createInstance resolves nine dependencies
 * from the scope it receives, the same nine types the dealer-package ContactDealerPresenterFactory
 * looks up, and passes them to the view model's constructor in its own parameter order. A new view
 * model is made on every call, and neither annotation check returns true.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopSelectDealerSearchViewModelFactory implements Factory<ShopSelectDealerSearchViewModel> {

  @Override public ShopSelectDealerSearchViewModel createInstance(Scope scope) {
    // Its return value is not used; getTargetScope simply returns its argument.
    getTargetScope(scope);
    // If any lookup throws, the rest are skipped and no view model is built.
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    Navigator navigator = scope.getInstance(Navigator.class);
    LocationRepository locationRepository = scope.getInstance(LocationRepository.class);
    DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
    CatalogRepository catalogRepository = scope.getInstance(CatalogRepository.class);
    Analytics analytics = scope.getInstance(Analytics.class);
    ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
    // Argument positions must match the constructor; activity comes first and tokenProvider last.
    return new ShopSelectDealerSearchViewModel(activity, userSessionManager, navigator, locationRepository, dealersInteractor, catalogRepository, analytics, applicationRepository, tokenProvider);
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
