package com.ralvadex.dm.lib.chat.screens;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Builds a DealerSearchScreen from the dependencies registered in the given scope; each one must
 * be resolvable there or creation fails.
 */
public final class DealerSearchFactory implements a<DealerSearchScreen> {
  public DealerSearchFactory() {
  }

  @Override
  public f_2 d(f_2 scope) {
    return scope;
  }

  @Override
  public DealerSearchScreen b(f_2 scp) {
    f_2 scope = this.d(scp);
    BaseActivity baseActivity = scope.a(BaseActivity.class);
    UserSessionManager sessionManager = scope.a(UserSessionManager.class);
    CatalogRepository catalogRepository = scope.a(CatalogRepository.class);
    DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
    LocationRepository locationRepository = scope.a(LocationRepository.class);
    ApplicationRepositoryRx applicationRepository = scope.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = scope.a(TokenProvider.class);
    Navigator navigator = scope.a(Navigator.class);
    return new DealerSearchScreen(baseActivity, sessionManager, catalogRepository, dealersInteractor, locationRepository, applicationRepository, tokenProvider, navigator);
  }

  /**
   * Both flags are fixed to false for this factory.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
