/*
 * Fills a FavoriteDealersActivity from a Toothpick scope. BaseActivityInjector sets the shared
 * activity fields first, and then this class sets the presenter and navigator fields.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteDealersActivityInjector implements MemberInjector<FavoriteDealersActivity> {
  @Override
  public void inject(FavoriteDealersActivity target, Scope container) {
    baseInjector.inject(target, container);
    // The presenter field is given the scope's DealersRouter binding, so the field's declared type
    // must accept a DealersRouter.
    target.presenter = container.getInstance(DealersRouter.class);
    target.navigator = container.getInstance(Navigator.class);
  }

  private MemberInjector baseInjector = new BaseActivityInjector();
}
