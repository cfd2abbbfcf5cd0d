/*
 * Builds a NewCarsShopListViewModel by resolving ten collaborators from the Toothpick scope and
 * handing them to its constructor. It matches the all-cars and used-cars factories except for the
 * filter storage it looks up, NewStockFilterStorage, and the view model class it creates. Since no
 * scope or singleton annotation is reported, Toothpick caches nothing and each request builds a
 * fresh view model.
 */
package com.ralvadex.dm.lib.features.shop.ui.summary.secondary;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.CachingShopRepository;
import com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;
import com.ralvadex.dm.lib.features.shop.ui.ShopNavigator2;

import toothpick.Factory;
import toothpick.Scope;

public final class SecondaryScreenViewModelFactory implements Factory<NewCarsShopListViewModel> {
  @Override public NewCarsShopListViewModel createInstance(Scope container) {
    // The returned scope is ignored, so all lookups below use container as given.
    getTargetScope(container);
    // Lookups follow constructor order, and any lookup that throws aborts creation before the
    // constructor runs.
    NewStockFilterStorage newStockFilterStorage1 = container.getInstance(NewStockFilterStorage.class);
    CachingShopRepository cachingShopRepository2 = container.getInstance(CachingShopRepository.class);
    TokenProvider tokenProvider3 = container.getInstance(TokenProvider.class);
    ShopNavigator2 shopNavigator24 = container.getInstance(ShopNavigator2.class);
    ApplicationRepositoryRx applicationRepositoryRx5 = container.getInstance(ApplicationRepositoryRx.class);
    CachedVehiclesStore cachedVehiclesStore6 = container.getInstance(CachedVehiclesStore.class);
    DealersInteractor dealersInteractor7 = container.getInstance(DealersInteractor.class);
    LocationRepository locationRepository8 = container.getInstance(LocationRepository.class);
    BaseActivity baseActivity9 = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager10 = container.getInstance(UserSessionManager.class);
    // Arguments are matched by position, and each local's numeric suffix gives its slot:
    // newStockFilterStorage1 goes first and baseActivity9 ninth. A change to the constructor's
    // parameter order must be mirrored here.
    return new NewCarsShopListViewModel(newStockFilterStorage1, cachingShopRepository2, tokenProvider3, shopNavigator24, applicationRepositoryRx5, cachedVehiclesStore6, dealersInteractor7, locationRepository8, baseActivity9, userSessionManager10);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
