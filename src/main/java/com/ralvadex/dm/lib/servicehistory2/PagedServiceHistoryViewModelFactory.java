package com.ralvadex.dm.lib.servicehistory2;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.modules.servicehistory.ServiceHistoryRepository;

import n.a;
import n.f_2;

/**
 * Builds the range picker view model from the navigator and repository in the given scope.
 */
public final class PagedServiceHistoryViewModelFactory implements a<PagedServiceHistoryViewModel> {
  @Override
  public PagedServiceHistoryViewModel b(f_2 scope) {
    f_2 param = d(scope);
    BaseActivity _baseActivity = param.a(BaseActivity.class);
    UserSessionManager _sessionState = param.a(UserSessionManager.class);
    Navigator _pager = param.a(Navigator.class);
    ServiceHistoryRepository _repository = param.a(ServiceHistoryRepository.class);
    return new PagedServiceHistoryViewModel(_baseActivity, _sessionState, _pager, _repository);
  }

  @Override
  public boolean a() {
    // Fixed to false here.
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    // Uses the caller's scope unchanged.
    return container;
  }
}
