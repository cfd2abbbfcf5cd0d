/*
 * Toothpick factory that makes a new PagedServiceHistoryViewModel on each call, fetching the
 * activity, session manager, navigator and history repository from the given scope. Both
 * annotation checks return false, so Toothpick caches nothing.
 */
package com.ralvadex.dm.lib.servicehistory2;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PagedServiceHistoryViewModelFactory implements Factory<PagedServiceHistoryViewModel> {
  @Override
  public PagedServiceHistoryViewModel createInstance(Scope scope) {
    Scope param = getTargetScope(scope);
    BaseActivity _baseActivity = param.getInstance(BaseActivity.class);
    UserSessionManager _sessionState = param.getInstance(UserSessionManager.class);
    Navigator _pager = param.getInstance(Navigator.class);
    // Fully qualified because this package has its own class named ServiceHistoryViewModel; this
    // lookup needs the one in the servicehistory package.
    com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel _repository = param.getInstance(com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel.class);
    return new PagedServiceHistoryViewModel(_baseActivity, _sessionState, _pager, _repository);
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
