/*
 * Builds CitySelectPresenter for Toothpick. It declares no scope or singleton annotation, so
 * getTargetScope hands back the scope it is given. createInstance then takes the activity, session
 * manager, catalog repository and token provider from that scope and passes them to the
 * constructor.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CitySelectPresenterFactory implements Factory<CitySelectPresenter> {
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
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

  @Override
  public CitySelectPresenter createInstance(Scope c) {
    // The returned scope is discarded, so every dependency comes from c.
    getTargetScope(c);
    BaseActivity activity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    CatalogRepository cityRepo = c.getInstance(CatalogRepository.class);
    TokenProvider tokenProvider = c.getInstance(TokenProvider.class);
    return new CitySelectPresenter(activity, sessionManager, cityRepo, tokenProvider);
  }
}
