/*
 * Builds a PartsDealerPresenter for Toothpick. createInstance looks up eight dependencies from the
 * scope it is given: analytics, navigation, the application repository, token, catalog and
 * location sources, the current BaseActivity and the user session. It passes them straight to the
 * presenter's constructor. Nothing is cached, so each call returns a new presenter.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.requests.partsaccessories.ui.dealer.PartsDealerPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final  class PartsDealerPresenterFactory implements Factory<PartsDealerPresenter> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public PartsDealerPresenter createInstance(Scope container) {
    getTargetScope(container);

    Analytics appGuiAnalytics = container.getInstance(Analytics.class);
    Navigator navigator = container.getInstance(Navigator.class);
    ApplicationRepositoryRx applicationRepositoryRx = container.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    // The activity is resolved through its BaseActivity binding, so the scope passed in must have
    // a BaseActivity bound.
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    // Arguments follow the constructor's parameter order; adding a dependency means a new lookup
    // above and a matching position in this call.
    PartsDealerPresenter instalce = new PartsDealerPresenter(appGuiAnalytics,navigator,applicationRepositoryRx,tokenProvider,catalogRepository,locationRepository,activity,sessionManager);
    return instalce;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
