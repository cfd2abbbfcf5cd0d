/*
 * Builds a LoyaltyPresenter for the Toothpick container from the navigator, activity, session
 * manager and user repository in the given scope. No scope or singleton annotation is declared, so
 * createInstance returns a new presenter on every call, bound to the container passed in.
 */
package com.ralvadex.dm.lib.loyalty.flow;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class LoyaltyPresenterFactory implements Factory<LoyaltyPresenter> {
  @Override
  public LoyaltyPresenter createInstance(final Scope container) {
    this.getTargetScope(container);
    return new LoyaltyPresenter(container.getInstance(Navigator.class), container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(UserRepositoryRx.class));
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
