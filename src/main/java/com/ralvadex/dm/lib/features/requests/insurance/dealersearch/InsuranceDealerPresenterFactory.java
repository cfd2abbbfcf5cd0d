/*
 * Builds an InsuranceDealerPresenter for Toothpick by resolving nine collaborators from the scope
 * and passing them to the presenter's constructor in this order: navigation, insurance data, the
 * application repository, tokens, catalog, location, the current activity, the user session and
 * analytics. getTargetScope returns the scope it is given, so every lookup runs in the caller's
 * scope. The two annotation checks both return false, so the factory reports no scope and no
 * singleton.
 */
package com.ralvadex.dm.lib.features.requests.insurance.dealersearch;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;

import toothpick.Scope;
import toothpick.Factory;

/**
 * Creates InsuranceDealerPresenter instances from the Dependency Container
 */

public final class InsuranceDealerPresenterFactory implements Factory<InsuranceDealerPresenter> {

  @Override
  public InsuranceDealerPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    Navigator navigator = container.getInstance(Navigator.class);
    // InsuranceRepository is requested by its interface type, so this resolves to whatever the
    // scope binds for that interface.
    InsuranceRepository insuranceRepository = container.getInstance(InsuranceRepository.class);
    ApplicationRepositoryRx applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    Analytics analytics = container.getInstance(Analytics.class);
    return new InsuranceDealerPresenter(navigator, insuranceRepository, applicationRepository,
        tokenProvider, catalogRepository, locationRepository, activity, sessionManager, analytics);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
