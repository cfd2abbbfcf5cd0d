package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.e_2;
import n.f_2;

/**
 * Fills DealersHomePresenter fields that are not constructor parameters.
 */
public final class DealerDetailMembersInjector implements e_2<DealersHomePresenter> {

  @Override
  public void a(DealersHomePresenter instance, f_2 container) {
    instance.router = container.a(Navigator.class);
    instance.viewState2 = container.a(UserSessionManager.class);
  }
}
