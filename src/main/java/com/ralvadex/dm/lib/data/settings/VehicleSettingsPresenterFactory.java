package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds a CommunicationChannelViewModel, not a
 * VehicleSettingsPresenter.
 */
public final class VehicleSettingsPresenterFactory implements a<CommunicationChannelViewModel> {
  @Override
  public CommunicationChannelViewModel b(f_2 scope) {
    f_2 sc = d(scope);

    BaseActivity baseActivity = sc.a(BaseActivity.class);
    UserSessionManager userSessionManager = sc.a(UserSessionManager.class);
    UserRepositoryRx userRepository = sc.a(UserRepositoryRx.class);
    // Only the activity, session and user repository come from the scope, and no injector runs
    // after creation.
    CommunicationChannelViewModel instance = new CommunicationChannelViewModel(baseActivity, userSessionManager, userRepository);
    return instance;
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
  public f_2 d(f_2 scope) {
    return scope;
  }
}
