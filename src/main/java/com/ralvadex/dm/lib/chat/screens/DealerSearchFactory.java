/*
 * A Toothpick factory that builds a new DealerSearchScreen on each createInstance call from eight
 * dependencies looked up in the supplied scope. It reports no scope or singleton annotation, so it
 * targets the given scope as is and keeps no instance of its own.
 */
package com.ralvadex.dm.lib.chat.screens;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSearchFactory implements Factory<DealerSearchScreen> {
  public DealerSearchFactory() {
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public DealerSearchScreen createInstance(Scope scp) {
    // Every lookup uses this same scope; no child scope is opened.
    Scope scope = this.getTargetScope(scp);
    BaseActivity baseActivity = scope.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
    CatalogRepository catalogRepository = scope.getInstance(CatalogRepository.class);
    DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
    LocationRepository locationRepository = scope.getInstance(LocationRepository.class);
    ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
    Navigator navigator = scope.getInstance(Navigator.class);
    // Arguments are positional and match the DealerSearchScreen constructor. That constructor is
    // protected, and this factory can call it because both classes share a package.
    return new DealerSearchScreen(baseActivity, sessionManager, catalogRepository, dealersInteractor, locationRepository, applicationRepository, tokenProvider, navigator);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
