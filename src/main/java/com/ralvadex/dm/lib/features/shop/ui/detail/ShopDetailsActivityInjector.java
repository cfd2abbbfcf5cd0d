package com.ralvadex.dm.lib.features.shop.ui.detail;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;

import n.e_2;
import n.f_2;

/**
 * Fills ShopDetailsActivity: base activity fields first, then wizard and navigator.
 */
public final class ShopDetailsActivityInjector implements e_2<ShopDetailsActivity> {

  private e_2 delegate = new BaseActivityInjector();

  @Override
  public void a(ShopDetailsActivity target, f_2 container) {
    delegate.a(target, container);
    // Uses the same wizard and navigator types that the presenter and the contact activity look
    // up.
    target.wizard = container.a(ShopDetailsWizard.class);
    target.navigator = container.a(ShopDetailsNavigator.class);
  }
}
