/*
 * Fills ShopDealerSearchActivity by first running SelectDealerSearchActivityInjector on it and
 * then setting its own formatter field from the scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.search;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.services.activities.SelectDealerSearchActivityInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShopDealerSearchActivityInjector implements MemberInjector<ShopDealerSearchActivity> {

  private MemberInjector delegate = new SelectDealerSearchActivityInjector();

  @Override
  public void inject(ShopDealerSearchActivity target, Scope container) {
    // Without this call the fields that injector covers would remain unset.
    delegate.inject(target, container);
    target.formatter = container.getInstance(ValueFormatter.class);
  }
}
