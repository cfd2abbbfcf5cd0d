package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsNavigator;

import n.e_2;
import n.f_2;

/**
 * Fills the contact activity: base activity fields first, then its wizard and navigator.
 */
public final class ShopContactDealerActivityInjector implements e_2<ShopContactDealerActivity> {

  private e_2 delegate = new BaseActivityInjector();

  @Override
  public void a(ShopContactDealerActivity target, f_2 container) {
    delegate.a(target, container);
    target.wizard = container.a(ContactDealerWizard.class);
    // The navigator is a ShopDetailsNavigator, shared with the details screen, not a
    // ShopContactDealerNavigator.
    target.navigator = container.a(ShopDetailsNavigator.class);
  }
}
