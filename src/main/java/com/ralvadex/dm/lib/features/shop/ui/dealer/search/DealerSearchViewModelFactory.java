package com.ralvadex.dm.lib.features.shop.ui.dealer.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;

import n.a;
import n.f_2;

/**
 * Builds ShopSelectDealerSearchViewModel from nine scope lookups, passed in the constructor's
 * parameter order.
 */
public final class DealerSearchViewModelFactory implements a<ShopSelectDealerSearchViewModel> {

  @Override public ShopSelectDealerSearchViewModel b(f_2 scope) {
    // The scope comes back unchanged, so every lookup below uses the caller's scope.
    d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager userSessionManager = scope.a(UserSessionManager.class);
    Navigator navigator = scope.a(Navigator.class);
    LocationRepository locationRepository = scope.a(LocationRepository.class);
    DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
    CatalogRepository catalogRepository = scope.a(CatalogRepository.class);
    Analytics analytics = scope.a(Analytics.class);
    ApplicationRepositoryRx applicationRepository = scope.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = scope.a(TokenProvider.class);
    // Argument order differs from the contact presenter factory; keep it tied to this
    // constructor's signature, not to the other factories.
    return new ShopSelectDealerSearchViewModel(activity, userSessionManager, navigator, locationRepository, dealersInteractor, catalogRepository, analytics, applicationRepository, tokenProvider);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 scope) {
    return scope;
  }
}
