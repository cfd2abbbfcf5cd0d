package com.ralvadex.dm.lib.features.requests.insurance.dealersearch;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;

import injection.Container;
import injection.Factory;

/**
 * Creates InsuranceDealerPresenter instances from the Dependency Container
 */

public final class ScreenQuoteFactory implements Factory<InsuranceDealerPresenter> {

  @Override
  public InsuranceDealerPresenter create(Container container) {
    // prepare returns the container as is, so all nine lookups rely on the caller's bindings.
    container = prepare(container);
    Navigator navigator = container.get(Navigator.class);
    InsuranceRepository insuranceRepository = container.get(InsuranceRepository.class);
    ApplicationRepositoryRx applicationRepository = container.get(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.get(TokenProvider.class);
    CatalogRepository catalogRepository = container.get(CatalogRepository.class);
    LocationRepository locationRepository = container.get(LocationRepository.class);
    // The presenter holds the BaseActivity resolved from the container, so the container must be
    // tied to a current activity.
    BaseActivity activity = container.get(BaseActivity.class);
    UserSessionManager sessionManager = container.get(UserSessionManager.class);
    Analytics analytics = container.get(Analytics.class);
    // The arguments follow the constructor's order exactly. Reordering the lookups above is
    // harmless, but reordering these arguments is not.
    return new InsuranceDealerPresenter(navigator, insuranceRepository, applicationRepository,
        tokenProvider, catalogRepository, locationRepository, activity, sessionManager, analytics);
  }

  @Override
  public boolean isSingleton() {
    // A new presenter is built per request, so no state is shared between screens.
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
