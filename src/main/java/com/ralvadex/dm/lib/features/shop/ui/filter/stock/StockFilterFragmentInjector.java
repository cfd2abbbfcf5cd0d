/*
 * Fills a StockFilterFragment from a Toothpick scope in two stages. BaseFragmentInjector sets the
 * inherited fields, then four fields of the fragment itself receive the StockFilterPresenter, a
 * CurrencyFormatter, a ValueFormatter and a UnitsConverter.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StockFilterFragmentInjector implements MemberInjector<StockFilterFragment> {
  private MemberInjector baseInjector;

  public StockFilterFragmentInjector() {
    baseInjector = new BaseFragmentInjector();
  }

  @Override
  public void inject(StockFilterFragment object, Scope container) {
    // The base step comes first so inherited fields are in place before the subclass fields are
    // assigned.
    baseInjector.inject(object, container);
    // The presenter is stored in a field named viewModel, while the dealers and options fragments
    // use vm.
    final StockFilterPresenter viewModel = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.stock.StockFilterPresenter.class);
    object.viewModel = viewModel;
    // These are two formatters of different types: CurrencyFormatter goes to priceFormatter and
    // ValueFormatter to valuesFormatter.
    final CurrencyFormatter formatter = container.getInstance(com.ralvadex.dm.lib.storage.injection.CurrencyFormatter.class);
    object.priceFormatter = formatter;
    final ValueFormatter valuesFormatter = container.getInstance(com.ralvadex.dm.lib.commons.ui.ValueFormatter.class);
    object.valuesFormatter = valuesFormatter;
    final UnitsConverter converter = container.getInstance(com.ralvadex.dm.lib.preferences.UnitsConverter.class);
    object.valuesConverter = converter;
  }
}
