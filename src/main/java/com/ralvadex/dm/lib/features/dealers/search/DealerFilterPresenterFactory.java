/*
 * Toothpick factory that builds a DealerFilterPresenter by resolving its six constructor
 * dependencies from the given scope and passing them in constructor order.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerFilterPresenterFactory implements Factory<DealerFilterPresenter> {

  @Override
  public DealerFilterPresenter createInstance(Scope c) {
    // The returned scope is not used; every dependency is resolved directly on c.
    getTargetScope(c);
    BaseActivity activity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    CatalogRepository catalogRepository = c.getInstance(CatalogRepository.class);
    DealersInteractor interactor = c.getInstance(DealersInteractor.class);
    ApplicationRepositoryRx appRepository = c.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = c.getInstance(TokenProvider.class);
    // A new presenter is built on each call.
    return new DealerFilterPresenter(activity, sessionManager, catalogRepository, interactor, appRepository, tokenProvider);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both annotation flags are false, so the factory declares no singleton or scope binding, and
    // getTargetScope hands back the scope it receives.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  
  @Override
  public Scope getTargetScope(Scope c) {
    return c;
  }
}
