package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.selection.choose.SearchResultInjector;

import n.e_2;
import n.f_2;

/**
 * Fills SelectContactFragment fields, running the SearchResultInjector first, then the formatter.
 */
public final class DealerInjector implements e_2<SelectContactFragment> {

  private e_2 delegate = new SearchResultInjector();

  @Override
  public void a(SelectContactFragment target, f_2 container) {
    // Inherited fields come first, so a later assignment below wins over any the delegate set.
    delegate.a(target, container);
    target.valuesFormatter = container.a(ValueFormatter.class);
  }
}
