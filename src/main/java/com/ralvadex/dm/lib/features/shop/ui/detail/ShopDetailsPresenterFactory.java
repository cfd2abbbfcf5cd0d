/*
 * Builds ShopDetailsPresenter for Toothpick. createInstance takes eleven collaborators from the
 * scope it is given, among them the ShopDetailsWizard, the shop repository and the
 * CachedVehiclesStore, and passes them straight to the presenter's constructor. A new presenter
 * comes out of each call; getTargetScope returns the scope unchanged and both annotation checks
 * return false.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopDetailsPresenterFactory implements Factory<ShopDetailsPresenter> {

  @Override public ShopDetailsPresenter createInstance(Scope scope) {
    // Result unused; the lookups below use the scope the caller passed.
    getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    // Resolves the ShopDetailsWizard type, the same type ShopDetailsActivityInjector puts on the
    // activity.
    ShopDetailsWizard wizard = scope.getInstance(ShopDetailsWizard.class);
    // If any lookup throws, construction stops there and no presenter is built.
    ShopRepositoryRx shopRepository = scope.getInstance(ShopRepositoryRx.class);
    TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
    Navigator navigator = scope.getInstance(Navigator.class);
    ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
    CachedVehiclesStore vehiclesStore = scope.getInstance(CachedVehiclesStore.class);
    DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
    LocationRepository locationRepository = scope.getInstance(LocationRepository.class);
    Analytics analytics = scope.getInstance(Analytics.class);
    // Argument order mirrors the lookups above, activity first and analytics last; it must match
    // the constructor's parameter order.
    return new ShopDetailsPresenter(activity, userSessionManager, wizard, shopRepository, tokenProvider, navigator, applicationRepository, vehiclesStore, dealersInteractor, locationRepository, analytics);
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
