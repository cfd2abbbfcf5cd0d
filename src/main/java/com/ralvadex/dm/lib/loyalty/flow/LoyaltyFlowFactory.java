package com.ralvadex.dm.lib.loyalty.flow;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Creates LoyaltyFlow from the activity, session manager and app config taken from the container.
 */
public final class LoyaltyFlowFactory implements a<LoyaltyFlow> {
  @Override
  public LoyaltyFlow b(final f_2 container) {
    this.d(container);
    return new LoyaltyFlow((BaseActivity)container.a(BaseActivity.class), (UserSessionManager)container.a(UserSessionManager.class), (AppConfig)container.a(AppConfig.class));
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
