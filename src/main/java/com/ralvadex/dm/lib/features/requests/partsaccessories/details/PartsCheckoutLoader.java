package com.ralvadex.dm.lib.features.requests.partsaccessories.details;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;

import n.a;
import n.f_2;

/**
 * Creates PartsCheckoutPresenter with eight dependencies resolved from the container.
 */
public final  class PartsCheckoutLoader implements a<PartsCheckoutPresenter> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public PartsCheckoutPresenter b(f_2 container) {
    d(container);

    // Each dependency is resolved once per call, so every presenter built here gets whatever the
    // container returns at that moment.
    Analytics appGuiAnalytics = container.a(Analytics.class);
    Navigator navigator = container.a(Navigator.class);
    ApplicationRepositoryRx applicationRepositoryRx = container.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.a(TokenProvider.class);
    CatalogRepository catalogRepository = container.a(CatalogRepository.class);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager sessionManager = container.a(UserSessionManager.class);
    // The constructor takes these eight values positionally: analytics, navigator, application
    // repository, token provider, catalog repository, location repository, activity, session
    // manager. Swapping two of the same type would compile silently.
    PartsCheckoutPresenter instalce = new PartsCheckoutPresenter(appGuiAnalytics,navigator,applicationRepositoryRx,tokenProvider,catalogRepository,locationRepository,activity,sessionManager);
    return instalce;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
