package com.ralvadex.dm.lib.features.shop.ui.dealer;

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
 * Builds ContactDealerPresenter from nine scope lookups; the argument order must match the
 * constructor's parameter order.
 */
public final class DealerInteractorFactory implements a<ContactDealerPresenter> {

  @Override public ContactDealerPresenter b(f_2 scope) {
    d(scope);
    // Each lookup runs before construction, so a missing binding fails here and no presenter is
    // made.
    DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
    Analytics analytics = scope.a(Analytics.class);
    Navigator navigator = scope.a(Navigator.class);
    ApplicationRepositoryRx applicationRepository = scope.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = scope.a(TokenProvider.class);
    CatalogRepository catalogRepository = scope.a(CatalogRepository.class);
    LocationRepository locationRepository = scope.a(LocationRepository.class);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager userSessionManager = scope.a(UserSessionManager.class);
    // Several arguments share no type hints beyond position; swapping two of the same type would
    // compile and misbehave.
    return new ContactDealerPresenter(dealersInteractor, analytics, navigator, applicationRepository, tokenProvider, catalogRepository, locationRepository, activity, userSessionManager);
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
