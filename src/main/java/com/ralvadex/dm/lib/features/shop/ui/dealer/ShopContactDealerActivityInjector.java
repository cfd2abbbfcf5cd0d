/*
 * Fills ShopContactDealerActivity: the fields handled by BaseActivityInjector first, then a
 * ContactDealerWizard and a navigator, both resolved from the given scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsNavigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopContactDealerActivityInjector implements MemberInjector<ShopContactDealerActivity> {

  private MemberInjector delegate = new BaseActivityInjector();

  @Override
  public void inject(ShopContactDealerActivity target, Scope container) {
    delegate.inject(target, container);
    target.wizard = container.getInstance(ContactDealerWizard.class);
    // The navigator field receives a ShopDetailsNavigator from the detail package, not
    // ShopContactDealerNavigator.
    target.navigator = container.getInstance(ShopDetailsNavigator.class);
  }
}
