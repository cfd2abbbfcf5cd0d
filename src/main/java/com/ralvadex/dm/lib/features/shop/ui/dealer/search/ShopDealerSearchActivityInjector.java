package com.ralvadex.dm.lib.features.shop.ui.dealer.search;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.services.activities.SelectDealerSearchActivityInjector;

import n.e_2;
import n.f_2;

/**
 * Extends the select-dealer search injection with a formatter for the shop search screen.
 */
public final class ShopDealerSearchActivityInjector implements e_2<ShopDealerSearchActivity> {

  private e_2 delegate = new SelectDealerSearchActivityInjector();

  @Override
  public void a(ShopDealerSearchActivity target, f_2 container) {
    // The parent injector runs first, so the formatter set below is applied last.
    delegate.a(target, container);
    target.formatter = container.a(ValueFormatter.class);
  }
}
