/*
 * Toothpick factory that builds a SalesCompanyListPresenter from six dependencies looked up in the
 * given scope. Its argument order puts the router before the catalog repository, matching this
 * presenter's constructor. It reports no scope or singleton annotation, and createInstance makes a
 * new presenter on every call.
 */
package com.ralvadex.dm.lib.salescompany.picker.list;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.salescompany.picker.CompanySelectionRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SalesCompanyListPresenterCreator
  implements Factory<SalesCompanyListPresenter>
{

  @Override
  public Scope getTargetScope(Scope scope)
  {
    return scope;
  }

  
  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }

  
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation()
  {
    return false;
  }

  
  @Override
  public SalesCompanyListPresenter createInstance(Scope scope)
  {
    this.getTargetScope(scope);
    BaseActivity baseActivity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    Analytics analytics = scope.getInstance(Analytics.class);
    Navigator router = scope.getInstance(Navigator.class);
    CatalogRepository repository = scope.getInstance(CatalogRepository.class);
    CompanySelectionRepository selectionRepository =
            scope.getInstance(CompanySelectionRepository.class);
    // The constructor tracks the list-opened event and builds the adapter and list config, so
    // these happen as soon as the presenter is created.
    return new SalesCompanyListPresenter(baseActivity, userSessionManager, analytics, router, repository, selectionRepository);
  }
}
