package com.ralvadex.dm.lib.loyalty.flow;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a LoyaltyFlow for the Toothpick container from the activity, session manager and app
 * config found in the given scope. No scope or singleton annotation is declared, and each
 * createInstance call returns a new LoyaltyFlow.
 */
public final class LoyaltyFlowFactory implements Factory<LoyaltyFlow> {
  @Override
  public LoyaltyFlow createInstance(final Scope container) {
    this.getTargetScope(container);
    return new LoyaltyFlow(container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(AppConfig.class));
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
  public Scope getTargetScope(final Scope container) {
    return container;
  }
}
