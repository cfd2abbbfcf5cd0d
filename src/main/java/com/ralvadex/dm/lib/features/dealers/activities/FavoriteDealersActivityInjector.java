package com.ralvadex.dm.lib.features.dealers.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;

import n.e_2;
import n.f_2;

/**
 * Fills FavoriteDealersActivity's presenter and navigator fields.
 */
public final class FavoriteDealersActivityInjector implements e_2<FavoriteDealersActivity> {
  @Override
  public void a(FavoriteDealersActivity target, f_2 container) {
    // The base activity fields are filled first, so the two assignments below are always the last
    // to write their fields.
    baseInjector.a(target, container);
    target.presenter = container.a(DealersRouter.class);
    target.navigator = container.a(Navigator.class);
  }

  private e_2 baseInjector = new BaseActivityInjector();
}
