/*
 * Toothpick factory that builds a new BanTimeViewModel on each call from the activity, session
 * manager and app info interactor found in the given scope. Both annotation checks return false,
 * so the view model is neither scoped nor kept as a singleton, and lookups use the passed scope
 * unchanged.
 */
package com.ralvadex.dm.lib.servicehistory2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class BanTimeViewModelFactory implements Factory<BanTimeViewModel> {
  @Override
  public BanTimeViewModel createInstance(Scope scope) {
    Scope param = getTargetScope(scope);
    BaseActivity _baseActivity = param.getInstance(BaseActivity.class);
    UserSessionManager _sessionState = param.getInstance(UserSessionManager.class);
    AppInfoInteractor _emailSender = param.getInstance(AppInfoInteractor.class);
    return new BanTimeViewModel(_baseActivity, _sessionState, _emailSender);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
