package com.ralvadex.dm.lib.features.cars.invite_driver;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

public final class InviteDriverPresenterFactory implements a<InviteDriverViewModel> {
  @Override
  public InviteDriverViewModel b(f_2 container) {
    d(container);
    // Each dependency is looked up from the same container that was handed in.
    BaseActivity baseActivity = container.a(BaseActivity.class);

    UserSessionManager userSessionManager = container.a(UserSessionManager.class);

    GDPRRepositoryRx viewModelsGdprRepository = container.a(GDPRRepositoryRx.class);

    Navigator navigator = container.a(Navigator.class);

    // A new view model comes out of every call, since this factory has no scoping and a() and c()
    // both return false.
    return new InviteDriverViewModel(baseActivity, userSessionManager, viewModelsGdprRepository, navigator);
  }

  @Override
  public boolean a(){
    return false;
  }

  @Override
  public boolean c(){
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
