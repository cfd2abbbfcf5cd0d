/*
 * Toothpick factory that builds a SalesCompanyPresenter. It fetches each of the six constructor
 * dependencies from the given scope and passes them in the constructor's order. It reports no
 * scope or singleton annotation, and createInstance makes a new presenter on every call.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesCompanyPresenterCreator
  implements Factory<SalesCompanyPresenter> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public SalesCompanyPresenter createInstance(Scope scope) {
    this.getTargetScope(scope);
    BaseActivity baseActivity =
        scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    Analytics analytics = scope.getInstance(Analytics.class);
    CatalogRepository catalogRepository = scope.getInstance(CatalogRepository.class);
    Navigator router = scope.getInstance(Navigator.class);
    CompanySelectionRepository repository =
          scope.getInstance(CompanySelectionRepository.class);
    // Constructing the presenter has side effects: it tracks the opened event and starts the
    // catalog load and the repository subscription at once.
    return new SalesCompanyPresenter(baseActivity, userSessionManager, analytics, catalogRepository, router, repository);
  }
}
