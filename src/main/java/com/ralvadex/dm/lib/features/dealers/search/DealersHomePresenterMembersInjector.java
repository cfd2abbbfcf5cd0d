/*
 * Sets the router and sessionManager fields of a DealersHomePresenter from the scope; the direct
 * assignment requires both fields to be non-private.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealersHomePresenterMembersInjector implements MemberInjector<DealersHomePresenter> {

  @Override
  public void inject(DealersHomePresenter instance, Scope container) {
    instance.router = container.getInstance(Navigator.class);
    instance.sessionManager = container.getInstance(UserSessionManager.class);
  }
}
