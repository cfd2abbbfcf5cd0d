/*
 * Supplies ContactDealerPresenter instances to Toothpick: createInstance looks up nine
 * collaborators from the scope it is given and passes them to the presenter's constructor.
 * getTargetScope hands back that same scope, and both annotation checks report false, so nothing
 * here ties the presenter to a particular scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer;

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

public final class ContactDealerPresenterFactory implements Factory<ContactDealerPresenter> {

  @Override public ContactDealerPresenter createInstance(Scope scope) {
    // The result is discarded; since getTargetScope returns its argument, every lookup below uses
    // the caller's scope.
    getTargetScope(scope);
    // Lookups run one after another; if any of them throws, the exception propagates and no
    // presenter is created.
    DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
    Analytics analytics = scope.getInstance(Analytics.class);
    Navigator navigator = scope.getInstance(Navigator.class);
    ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
    CatalogRepository catalogRepository = scope.getInstance(CatalogRepository.class);
    LocationRepository locationRepository = scope.getInstance(LocationRepository.class);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    // Argument order follows this constructor's parameter list, which differs from the order used
    // in ContactPresenterFactory's call.
    return new ContactDealerPresenter(dealersInteractor, analytics, navigator, applicationRepository, tokenProvider, catalogRepository, locationRepository, activity, userSessionManager);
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
