package com.ralvadex.dm.lib.servicehistory2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;

import n.a;
import n.f_2;

/**
 * Builds the ban screen view model from the activity, session and email sender in the scope.
 */
public final class BanTimeViewModelFactory implements a<BanTimeViewModel> {
  @Override
  public BanTimeViewModel b(f_2 scope) {
    f_2 param = d(scope);
    BaseActivity _baseActivity = param.a(BaseActivity.class);
    UserSessionManager _sessionState = param.a(UserSessionManager.class);
    AppInfoInteractor _emailSender = param.a(AppInfoInteractor.class);
    return new BanTimeViewModel(_baseActivity, _sessionState, _emailSender);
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
    return container;
  }
}
