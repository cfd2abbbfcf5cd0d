package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;

import n.a;
import n.f_2;

/**
 * Builds ShopDetailsPresenter from eleven scope lookups, passed in the constructor's parameter
 * order.
 */
public final class DetailsInteractorFactory implements a<ShopDetailsPresenter> {

  @Override public ShopDetailsPresenter b(f_2 scope) {
    d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager userSessionManager = scope.a(UserSessionManager.class);
    // The wizard is looked up by the ShopDetailsWizard type, so the scope must bind that type.
    ShopDetailsWizard wizard = scope.a(ShopDetailsWizard.class);
    ShopRepositoryRx shopRepository = scope.a(ShopRepositoryRx.class);
    TokenProvider tokenProvider = scope.a(TokenProvider.class);
    Navigator navigator = scope.a(Navigator.class);
    ApplicationRepositoryRx applicationRepository = scope.a(ApplicationRepositoryRx.class);
    CachedVehiclesStore vehiclesStore = scope.a(CachedVehiclesStore.class);
    DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
    LocationRepository locationRepository = scope.a(LocationRepository.class);
    Analytics analytics = scope.a(Analytics.class);
    // Several arguments are repositories; keep their positions matched to the constructor when
    // adding or removing one.
    return new ShopDetailsPresenter(activity, userSessionManager, wizard, shopRepository, tokenProvider, navigator, applicationRepository, vehiclesStore, dealersInteractor, locationRepository, analytics);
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
