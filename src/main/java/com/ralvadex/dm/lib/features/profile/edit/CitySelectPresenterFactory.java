package com.ralvadex.dm.lib.features.profile.edit;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Builds a CitySelectPresenter from the four dependencies it looks up in the given scope. Both
 * flags return false.
 */
public final class CitySelectPresenterFactory implements a<CitySelectPresenter> {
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

  @Override
  public CitySelectPresenter b(f_2 c) {
    d(c);
    BaseActivity activity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    CatalogRepository cityRepo = c.a(CatalogRepository.class);
    TokenProvider tokenProvider = c.a(TokenProvider.class);
    return new CitySelectPresenter(activity, sessionManager, cityRepo, tokenProvider);
  }
}
