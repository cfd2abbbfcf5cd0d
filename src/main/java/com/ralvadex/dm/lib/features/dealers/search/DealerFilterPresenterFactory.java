package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a DealerFilterPresenter from dependencies looked up in the container. It injects no
 * members.
 */
public final class DealerFilterPresenterFactory implements a<DealerFilterPresenter> {

  @Override
  public DealerFilterPresenter b(f_2 c) {
    // Returns its argument unchanged, so this call has no effect on c.
    d(c);
    BaseActivity activity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    CatalogRepository catalogRepository = c.a(CatalogRepository.class);
    DealersInteractor interactor = c.a(DealersInteractor.class);
    ApplicationRepositoryRx appRepository = c.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = c.a(TokenProvider.class);
    return new DealerFilterPresenter(activity, sessionManager, catalogRepository, interactor, appRepository, tokenProvider);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
  
  @Override
  public f_2 d(f_2 c) {
    return c;
  }
}
