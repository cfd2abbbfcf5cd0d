package com.ralvadex.dm.lib.loyalty.flow;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Creates LoyaltyPresenter, pulling its navigator, activity, session manager and user repository
 * from the container.
 */
public final class LoyaltyPresenterFactory implements a<LoyaltyPresenter> {
  @Override
  public LoyaltyPresenter b(final f_2 container) {
    this.d(container);
    return new LoyaltyPresenter((Navigator)container.a(Navigator.class), (BaseActivity)container.a(BaseActivity.class), (UserSessionManager)container.a(UserSessionManager.class), (UserRepositoryRx)container.a(UserRepositoryRx.class));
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
  public f_2 d(final f_2 container) {
    return container;
  }
}
