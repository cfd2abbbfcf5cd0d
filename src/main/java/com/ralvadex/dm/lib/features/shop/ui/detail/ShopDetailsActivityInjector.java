/*
 * Fills ShopDetailsActivity: BaseActivityInjector's fields first, then a ShopDetailsWizard and a
 * ShopDetailsNavigator from the given scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopDetailsActivityInjector implements MemberInjector<ShopDetailsActivity> {

  private MemberInjector delegate = new BaseActivityInjector();

  @Override
  public void inject(ShopDetailsActivity target, Scope container) {
    // Must run first; skipping it leaves the fields BaseActivityInjector sets unset.
    delegate.inject(target, container);
    target.wizard = container.getInstance(ShopDetailsWizard.class);
    target.navigator = container.getInstance(ShopDetailsNavigator.class);
  }
}
